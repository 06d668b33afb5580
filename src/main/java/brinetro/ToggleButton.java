/*
 * JButton that reports enabled from its own public flag, flipped by toggle or set by setEnable,
 * and keeps its name in a private field.
 */
package brinetro;

import javax.swing.Action;
import javax.swing.JButton;

public class ToggleButton extends JButton
{
	public boolean enabled = true;
  private String name = "";
	
	public ToggleButton()
	{
		super();
	}
	public ToggleButton( Action a )
	{
		super( a );
	}
	
	public void toggle()
	{
		enabled = !enabled;
	}
	public void setEnable( boolean state )
	{
		enabled = state;
	}
	@Override
	public boolean isEnabled()
	{
		return enabled;
	}
  @Override
  public void setName(String name) {
    this.name = name;
  }
  @Override
  public String getName() {
    return this.name;
  }
}
