// Stand-in for the Buoy UI library: base of all widgets, a Swing component plus event links.
package buoy.widget;

import buoy.event.KeyPressedEvent;
import buoy.event.MousePressedEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.function.Supplier;

public class Widget {

	protected Component component;
	private final ArrayList<Link> links = new ArrayList<>();
	private boolean mouseHooked, keyHooked, asking;

	private record Link(Class<?> type, Object target, Method method) {}

	public Component getComponent() {
		return component;
	}

	public void addEventLink(Class<?> eventType, Object target) {
		addEventLink(eventType, target, "processEvent");
	}

	public void addEventLink(Class<?> eventType, Object target, String method) {
		links.add(new Link(eventType, target, findMethod(target.getClass(), method, eventType)));
		if (eventType == MousePressedEvent.class && !mouseHooked) {
			mouseHooked = true;
			component.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					dispatchEvent(new MousePressedEvent(Widget.this));
				}
			});
		}
		if (eventType == KeyPressedEvent.class && !keyHooked) {
			keyHooked = true;
			component.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					dispatchEvent(new KeyPressedEvent(Widget.this));
				}
			});
		}
	}

	// A method taking the event wins over a no-argument one; it may be private and declared in any
	// superclass of the target.
	private static Method findMethod(Class<?> cls, String name, Class<?> eventType) {
		Method noArg = null;
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (!m.getName().equals(name))
					continue;
				Class<?>[] p = m.getParameterTypes();
				if (p.length == 1 && p[0].isAssignableFrom(eventType)) {
					m.setAccessible(true);
					return m;
				}
				if (p.length == 0 && noArg == null)
					noArg = m;
			}
		}
		if (noArg == null)
			throw new IllegalArgumentException("No method " + name + " in " + cls.getName());
		noArg.setAccessible(true);
		return noArg;
	}

	public void dispatchEvent(Object event) {
		for (Link l : links) {
			if (!l.type().isInstance(event))
				continue;
			try {
				if (l.method().getParameterCount() == 1)
					l.method().invoke(l.target(), event);
				else
					l.method().invoke(l.target());
			} catch (ReflectiveOperationException e) {
				Throwable t = e instanceof InvocationTargetException ? e.getCause() : e;
				if (t instanceof RuntimeException r)
					throw r;
				if (t instanceof Error err)
					throw err;
				throw new RuntimeException(t);
			}
		}
	}

	// Called by the widget's own component for its size, so that overrides of getPreferredSize and
	// getMinimumSize rule the layout; the default answers fall through to the component's natural size.
	Dimension askSize(boolean min, Supplier<Dimension> natural) {
		if (asking)
			return natural.get();
		asking = true;
		try {
			return min ? getMinimumSize() : getPreferredSize();
		} finally {
			asking = false;
		}
	}

	public Dimension getPreferredSize() {
		return component.getPreferredSize();
	}

	public Dimension getMinimumSize() {
		return component.getMinimumSize();
	}

	public void setBackground(Color c) {
		component.setBackground(c);
	}

	public void repaint() {
		component.repaint();
	}
}
