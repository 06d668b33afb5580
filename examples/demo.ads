# A demo scene: one object a line, see README.md for the format.
curve rail_a group=rails : 0 0 0, 10 1 1, 20 0 0
curve rail_b group=rails : 5 0.5 0.2, 15 0.8 0.6
curve loop closed at=0,8,0 : 0 0 0, 6 0 0, 6 4 0, 0 4 0
arc tube diameter=1 wall=0.1 radius=2 at=25,0,0 : 0 0 0, 10 0 0, 10 0 10, 20 0 10
mesh box group=parts at=0,-10,0 : 0 0 0, 4 0 0, 4 4 0, 0 4 0, 0 0 4, 4 0 4, 4 4 4, 0 4 4 ; 0 2 1, 0 3 2, 4 5 6, 4 6 7, 0 1 5, 0 5 4, 1 2 6, 1 6 5, 2 3 7, 2 7 6, 3 0 4, 3 4 7
splinemesh sheet usize=4 at=10,-10,0 : 0 0 0, 2 0 0.5, 4 0 0, 6 0 0.5, 0 2 0, 2 2 0.5, 4 2 0, 6 2 0.5, 0 4 0, 2 4 0.5, 4 4 0, 6 4 0.5
folder parts_folder
curve marker parent=parts_folder group=parts : 0 -14 0, 4 -14 0
