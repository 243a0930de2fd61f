/*
 * Runs a 4x4 sliding-tile puzzle on a touch screen. posit holds the tile number in each board
 * cell, with 0 for the gap. Cells are also numbered 1 to 16 row by row, and the helper methods
 * convert those numbers to a row and column. startApp fills the static image table and shows
 * SampleCanvas; pointerPressed stores each tap and sets clicking, and paint then both moves the
 * game through its game_state values and draws. The public fields i, j, k, l and xy are scratch
 * space written by the helpers and by paint, so their values do not carry over from one call to
 * the next.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Puzzle extends MIDlet {

    private final int         image_x1        = 20;
    private final int         image_y1        = 50;
    /**
     * -1 shuffles and shows the cover, -2 waits for the cover's start or exit button, 0 shows the
     * rules over the board, 1 is play, 2 draws the winning message and 3 waits for a tap to start
     * over; game_state is changed only inside paint.
     */
    private int               game_state      = -1;
    /**
     * Indexed by a tile's solved row and column, so tile n sits at [(n-1)/4][(n-1)%4]; [3][3]
     * stays null and is never drawn, which is how the gap shows as blank.
     */
    private static Image[][]  num_image       = new Image[4][4];
    /**
     * Board contents by row and column: 1 to 15 for tiles and 0 for the gap. Only paint's shuffle
     * fills it wholesale; every later change moves one tile into the 0 and leaves a 0 behind.
     */
    private int[][]           posit           = new int[4][4];

    public String            image_name       = "";
    /**
     * Pixel range of each board column, 50 pixels apart from x 20; together they cover exactly the
     * x 20 to 220 that click_ok accepts, with the last range one pixel wider.
     */
    public int[][]           x_bound          = { {  20,  69 },
                                                  {  70, 119 },
                                                  { 120, 169 },
                                                  { 170, 220 } };
    /**
     * Row ranges from y 30 to 230, matching click_ok's vertical limits in the same way.
     */
    public int[][]           y_bound          = { {  30,  79 },
                                                  {  80, 129 },
                                                  { 130, 179 },
                                                  { 180, 230 } };
    /**
     * Row n-1 lists the cells directly beside cell n, padded with 0; for example cell 6 (row 1,
     * column 1) has neighbours 2, 5, 7 and 10, while corner cell 1 has only 2 and 5.
     */
    public int[][]           puzzle_go        = {   {2,  5,  0,  0},
                                                    {1,  3,  6,  0},
                                                    {2,  4,  7,  0},
                                                    {3,  8,  0,  0},
                                                    {1,  6,  9,  0},
                                                    {2,  5,  7, 10},
                                                    {3,  6,  8, 11},
                                                    {4,  7, 12,  0},
                                                    {5, 10, 13,  0},
                                                    {6,  9, 11, 14},
                                                    {7, 10, 12, 15},
                                                    {8, 11, 16,  0},
                                                    {9, 14,  0,  0},
                                                   {10, 13, 15,  0},
                                                   {11, 14, 16,  0},
                                                   {12, 15,  0,  0} };
    /**
     * Output of locat: [0] is the solved row and [1] the solved column of the tile in the cell it
     * was given.
     */
    public int[]             xy               = new int[2];
    /**
     * i and j are scratch counters written by click_square, startApp and paint's loops, so any of
     * these calls may overwrite them.
     */
    public int               i                = 0;
    public int               j                = 0;
    /**
     * k and l hold the row and column of the destination cell during paint's move redraw.
     */
    public int               k                = 0;
    public int               l                = 0;
    public int               count            = 0;
    /**
     * Shuffle direction passed to pattern_random, 0 to 3, from Math.abs of a random int modulo 4.
     */
    public int               pick             = 0;
    /**
     * Top-left pixel of the cell being drawn in paint's board loop.
     */
    public int               coor_x           = 0;
    public int               coor_y           = 0;
    public int               x_image          = 0;
    public int               y_image          = 0;
    /**
     * Set to 1 by pointerPressed and cleared at the start of every paint, so it tells paint
     * whether it follows a new tap.
     */
    int                      clicking         = 0;

    im                       imageSet;
    cover                    coverSet;
    /**
     * Seeded from the clock in startApp and used only for the shuffle.
     */
    Random                   rand;

    private SampleCanvas     canvas;
    private Display          display;

    /**
     * Returns the empty cell next to cell, or 0 if none is. cell must be 1..16.
     */
    public int click_empty (int cell) {

        int index1   = 0;
        int index2   = 0;

        // Slots holding 0 are skipped, so at most four neighbours are checked, in listed order;
        // with a single 0 on the board, at most one of them can match.
        for (int i = 0; i < 4; i++){

           if (puzzle_go[cell-1][i] != 0){

                 // A cell number that is a multiple of 4 is the last column of the row before;
                 // e.g. neighbour 8 gives column 3, row 1, while neighbour 10 gives column 10%4-1
                 // = 1 and row 10/4 = 2.
                 index1 = puzzle_go[cell - 1][i] % 4;
                 if (index1 == 0) {
                    index1 = 3;
                    index2 = puzzle_go[cell - 1][i] / 4 - 1;
                 }
                 else {

                    index1 = (puzzle_go[cell - 1][i] % 4) - 1;
                    index2 = puzzle_go[cell - 1][i] / 4;

                 }

                if (posit[index2][index1] == 0){

                   return puzzle_go[cell - 1][i];
                }
            }

        }

        // 0 is never a real cell number, so paint reads it as "no legal move".
        return 0;

    }

    /**
     * True when the tap falls anywhere on the board; because this rectangle equals the union of
     * x_bound and y_bound, click_square then always returns 1 to 16.
     */
    public boolean click_ok (int a, int b) {

      if ((a >= 20) && (a <= 220) && (b >= 30) && (b <= 230)){

              return true;
      }
      else
              return false;

    }

    /**
     * Moves the tile in cell a into cell b and marks a as the gap; b must be the gap, as
     * click_empty ensures when paint calls this, otherwise the tile at b is overwritten.
     */
    public void click_relocat (int a, int b) {

       int index1   = 0;
       int index2   = 0;
       int index3   = 0;
       int index4   = 0;

       // The same cell-to-index conversion as click_empty: index1 and index2 become the column and
       // row of a, index3 and index4 those of b.
       index1 = (a % 4);

       if (index1 == 0) {
          index1 = 3;
          index2 = a / 4 - 1;
       }
       else {

          index1 = (a % 4) - 1;
          index2 = a / 4;
       }

       index3 = b % 4;
       if (index3 == 0) {
               index3 = 3;
               index4 = b / 4 - 1;
       }
       else {

               index3 = (b % 4) - 1;
               index4 = b / 4;
       }

       // The tile is copied before its old cell is cleared; in the reverse order it would be lost.
       posit[index4][index3] = posit[index2][index1];
       posit[index2][index1] = 0;
       return;

   }

	//將click在哪一個圖的位置記錄下來
    public int click_square (int a, int b) {

      // Scans the columns for the x range that holds a; if none does, the loop stops at 4. The
      // shared fields i and j are overwritten here.
      this.i = 0;
      while (this.i < 4 && ((a < x_bound[this.i][0]) || (a > x_bound[this.i][1])))
              this.i++;

      j = 0;
      while (j < 4 && ((b < y_bound[j][0]) || (b > y_bound[j][1])))
              j++;

    // Row-major cell number: a tap at (100, 140) finds column 1 (70 to 119) and row 2 (130 to
    // 179), giving 4*2 + 1 + 1 = 10. Off the board i or j is 4 and the result does not name the
    // tapped cell, so paint calls click_ok first.
    return 4 * j + (1 + this.i);

    }

    /**
     * Ends the MIDlet whatever unconditional is; paint calls this for the cover's exit button.
     */
    public void destroyApp (boolean unconditional) {

      this.notifyDestroyed();
    }

    /**
     * Finds where the tile at posit[x][y] belongs when solved and writes it to xy so paint can
     * pick its image; tile n maps to row (n-1)/4 and column (n-1)%4, e.g. tile 7 gives (1, 2).
     */
    public void locat (int x, int  y){

         //放圖片的位置
        if (posit[x][y]== 1){
             xy[0] = 0;
             xy[1] = 0;
        }
        else if (posit[x][y]== 2){
             xy[0] = 0;
             xy[1] = 1;
        }
       	else if (posit[x][y]== 3){
             xy[0] = 0;
             xy[1] = 2;
       	}
       	else if (posit[x][y]== 4){
             xy[0] = 0;
             xy[1] = 3;
        }
        else if (posit[x][y]== 5){
             xy[0] = 1;
             xy[1] = 0;
        }
        else if (posit[x][y]== 6){
             xy[0] = 1;
             xy[1] = 1;
        }
        else if (posit[x][y]== 7){
             xy[0] = 1;
             xy[1] = 2;
        }
        else if (posit[x][y]== 8){
             xy[0] = 1;
             xy[1] = 3;
        }
        else if (posit[x][y]== 9){
             xy[0] = 2;
             xy[1] = 0;
        }
        else if (posit[x][y]== 10){
             xy[0] = 2;
             xy[1] = 1;
        }
        else if (posit[x][y]== 11){
             xy[0] = 2;
             xy[1] = 2;
        }
        else if (posit[x][y]== 12){
             xy[0] = 2;
             xy[1] = 3;
        }
        else if (posit[x][y]== 13){
             xy[0] = 3;
             xy[1] = 0;
        }
        else if (posit[x][y]== 14){
             xy[0] = 3;
             xy[1] = 1;
        }
        else if (posit[x][y]== 15){
             xy[0] = 3;
             xy[1] = 2;
        }
        else {
             // The gap (0) also lands here, and num_image[3][3] is null, so paint draws nothing
             // for it.
             xy[0] = 3;
             xy[1] = 3;
        }

        return;

   }

    /**
     * Slides the tile next to the empty cell, cell, into it and returns the new empty cell. A value
     * of 1 takes the row above, 2 the row below, 3 the column to the left, and anything else the
     * column to the right. Returns cell unchanged if that neighbour is off the board.
     */
    public int pattern_random (int a, int cell){

           int index1   = 0;
           int index2   = 0;
           int index3   = 0;
           int index4   = 0;

           // 0 is taken as cell 16 because paint passes 0 for the first shuffle step, when the gap
           // is still in the bottom-right corner; between steps 0 and 16 name the same cell.
           if (cell == 0)
                   cell = 16;
    //和swap一樣只是減一而已
           index1 = (cell % 4);
           if (index1 == 0){

                   index1 = 3;
                   index2 = cell / 4 - 1;

           }
           else {

                  index1 = (cell % 4) - 1;
                  index2 = cell / 4;
           }

           // neighbouring cell in the chosen direction
           index3 = index2;
           // Starts from the gap's own position and shifts one coordinate; a == 0, which the
           // random pick can produce, falls to the last branch and moves right.
           index4 = index1;
           if (a == 1)
                   index3 = index2 - 1;
           else if (a == 2)
                   index3 = index2 + 1;
           else if (a == 3)
                   index4 = index1 - 1;
           else
                   index4 = index1 + 1;

           // Example: gap at cell 16 (row 3, column 3) with a = 1 picks row 2, column 3; the tile
           // there (12 on a solved board) moves down, and (3 + 1) + 4*2 = 12 is returned as the
           // new gap.
           if ((index3 >= 0) && (index3 <= 3) && (index4 >= 0) && (index4 <= 3)){

                  posit[index2][index1] = posit[index3][index4];
                  posit[index3][index4] = 0;

                  return (index4 + 1) + (4 * index3);

          }
          else {

                 // When the move would leave the board the gap stays put, and 16 goes back to 0 so
                 // the next call treats it the same way.
                 if (cell == 16)
                         cell = 0;

                 return cell;

          }

   }

   public void pauseApp () {

   }

   public void startApp() throws MIDletStateChangeException {

       // Clearing [0][0] makes the null test below pass, so the table is rebuilt each time
       // startApp runs.
       num_image[0][0] = null;
       imageSet = new im();
       coverSet = new cover();

       try {
                if (num_image[0][0]== null){
                        for (i = 0; i<4;i++){
                                for (j = 0; j<4;j++){
                                        // Tile number for position (i, j) in row-major order, 1 to
                                        // 16, compared as text to choose the matching static
                                        // image; "16" matches none of the fifteen names and
                                        // reaches the last branch.
                                        image_name = String.valueOf((i * 4 + (1 + j)));

                                        if (image_name.equals("1")){

                                                num_image[i][j] = im.img1;
                                           }
                                         else if (image_name.equals("2")){

                                                num_image[i][j] = im.img2;
                                         }
                                        else if (image_name.equals("3")){

                                                num_image[i][j] = im.img3;
                                        }
                                         else if (image_name.equals("4")){

                                                num_image[i][j] = im.img4;

                                         }
                                         else if (image_name.equals("5")){

                                           num_image[i][j] = im.img5;
                                        }
                                         else if (image_name.equals("6")){

                                                num_image[i][j] = im.img6;
                                        }
                                          else if (image_name.equals("7")){

                                                num_image[i][j] = im.img7;

                                        }
                                         else if (image_name.equals("8")){

                                                num_image[i][j] = im.img8;

                                         }

                                        else if (image_name.equals("9")){

                                                num_image[i][j] = im.img9;

                                        }

                                        else if (image_name.equals("10")){

                                                num_image[i][j] = im.img10;

                                        }
                                         else if (image_name.equals("11")){

                                                num_image[i][j] = im.img11;

                                        }
                                          else if (image_name.equals("12")){

                                                num_image[i][j] = im.img12;

                                        }
                                         else if (image_name.equals("13")){

                                                num_image[i][j] = im.img13;

                                        }
                                         else if (image_name.equals("14")){

                                                num_image[i][j] = im.img14;

                                        }
                                        else if (image_name.equals("15")){

                                                num_image[i][j] = im.img15;

                                        }
                                         else if ((i == 3) && (j == 3)){

                                                 // Keeps the gap's slot empty, so locat's default
                                                 // case draws nothing.
                                                 num_image[i][j] = null;
                                         }

                        }
                       }
                }
       }
       catch (Exception e){

       }

       rand = new Random(System.currentTimeMillis());
       display = Display.getDisplay(this);
       // game_state starts at -1, so the canvas's first paint shuffles the board and shows the
       // cover.
       canvas = new SampleCanvas(this);
       display.setCurrent(canvas);

   }

     /**
      * Returns 1 when tiles 1 to 15 are in order with the gap last, else 0.
      */
     public int win (){
	//贏的判斷
        int cont     = 1;

        for (int i = 0; i <4; i++){
            for (int j =0; j < 4; j++){
                    // Walks the board row by row expecting 1, 2, 3 and so on; the first mismatch
                    // decides. On a solved board every cell matches until [3][3], where posit is 0
                    // but cont is 16, so the result is 1; an earlier mismatch leaves cont at 15 or
                    // less and gives 0.
                    if (cont != posit[i][j]){
                            if (cont >= 16)
                                return 1;
                            else
                                return 0;
                    }
                    else
                            cont++;
             }

            }

      // Reached only if all sixteen cells match, which needs a 16 that the shuffle never places.
      return 0;

  }

    /**
     * Handles all input and drawing; pointerPressed records a tap and paint acts on it.
     */
    static class SampleCanvas extends Canvas {

        private final Puzzle    puzzle;
        /**
         * Pixel coordinates of the latest tap.
         */
        int pointx    = 0,
            pointy    = 0;

        /**
         * White in 0xRRGGBB form; the foreground below is red.
         */
        public final int BACKGROUND_COLOR = 0x00ffffff;

        public final int FOREGROUND_COLOR = 0x00ff0000;

        SampleCanvas (Puzzle puzzle) {
            this.puzzle = puzzle;
        }

        public void paint(Graphics g) {

            int empty       = 0;
            // The flag is copied before it is cleared, so this paint still handles the tap while
            // the repaints it triggers see none.
            int clicking    = puzzle.clicking;
            int cell        = 0;

            puzzle.clicking = 0;   //reset click flag

            g.setColor(BACKGROUND_COLOR);

            g.setColor(FOREGROUND_COLOR);

            // During play, a tap on the bar at the bottom right (x over 160, y 241 to 265)
            // restarts, and the -1 branch below runs in this same paint.
            if ((puzzle.game_state == 1) && (clicking == 1)){
                    if ((pointx > 160) && (pointy > 240)){
                            if (pointy < 266){
                                    puzzle.game_state = -1;
                            }
                    }
            }

            // Only a new tap (clicking set) is handled, so a repaint not caused by a tap moves
            // nothing.
            if ((clicking == 1) && puzzle.click_ok(pointx,pointy)){
				//將click在哪一個圖的位置記錄下來
                    cell = puzzle.click_square(pointx, pointy);
                    // cell is 1 to 16 here because click_ok passed; empty is 0 unless the gap is
                    // next to that cell.
                    empty = puzzle.click_empty(cell);
                    if (empty != 0){
                        // Tiles move only during play; in other states a board tap still sets cell
                        // and empty but changes nothing.
                        if(puzzle.game_state == 1){
                            puzzle.click_relocat(cell, empty);
                        }
                    }
            }

            /////////game logic
			//開始畫面game_state==-1
            if (puzzle.game_state == -1){
				 //搖亂拼圖、繪製
                    g.setColor(BACKGROUND_COLOR);
                    // Clears the full 240 by 276 area the game draws in.
                    g.setClip(0,0,240,276);
					//將背景塗成白
                    g.fillRect(0,0,240,276);
                    // Resets posit to the solved order, tile n at row (n-1)/4 and column (n-1)%4.
                    for (puzzle.i = 0; puzzle.i < 4; puzzle.i++){
                            for (puzzle.j = 0; puzzle.j < 4; puzzle.j++){
                                    puzzle.image_name = String.valueOf((puzzle.i * 4 + (1 + puzzle.j)));
                                    puzzle.posit[puzzle.i][puzzle.j] = Integer.parseInt(puzzle.image_name);
                           }
                   }
                    puzzle.posit[3][3] = 0;
                    // 200 random slides of the gap from the solved board; each is a legal move, so
                    // the shuffled board can always be solved.
                    for (puzzle.i = 0; puzzle.i < 200; puzzle.i++){  //搖亂拼圖格數
                            puzzle.pick = Math.abs(puzzle.rand.nextInt() %4);
                            // The first step passes 0 (the corner gap) because cell may still hold
                            // a tapped cell; later steps pass the gap returned by the step before,
                            // which stays the same when a move would leave the board.
                            cell = puzzle.pattern_random(puzzle.pick,((puzzle.i == 0) ? 0 : cell));
                    }
                    // Moving to -2 straight away means the shuffle runs once, and the next tap
                    // goes to the cover buttons.
                    puzzle.game_state = -2;
                    g.drawImage(cover.imgcover, 20, 30, g.TOP | g.LEFT);
            }
			//開始完的兩個選項
            else if (puzzle.game_state == -2){
                    if (clicking == 1){
                        // The left button (x 28 to 118, y 176 to 207) starts and clears the
                        // screen; the right one (x 125 to 215, same rows) exits.
                        if(pointx >= 28 && pointy >= 176){
							if(pointx <= 118 && pointy <= 207){
								puzzle.game_state = 0;
                                g.setColor(BACKGROUND_COLOR);
                                g.fillRect(0, 0, this.getWidth(), this.getHeight());
							}
						}
	                    if(pointx >= 125 && pointy >= 176){
							if(pointx <= 215 && pointy <= 207){
								puzzle.destroyApp(false);
							}
						}
                    }
            }
			//選說明後，game_state==0
            else if (puzzle.game_state == 0){
                    if (clicking == 1){
                            // Any tap on the rules screen starts play, clearing it and drawing the
                            // bottom-right bar that later restarts the game.
                            puzzle.game_state = 1;
                            g.setColor(BACKGROUND_COLOR);
                            g.fillRect(0, 0, this.getWidth(), this.getHeight());
                            // The clip limits the bar image, drawn from x 0, to its 82 by 26
                            // region at x 158; resetting the clip afterwards lets the board loop
                            // draw everywhere.
                            g.setClip(158,240,82,26);
                            g.drawImage(im.bar, 0, 240, g.TOP | g.LEFT);
                            g.setClip(0,0,240,276);
                    }
            }
			//可以開始拖動後，game_state==1
            else if (puzzle.game_state == 1){
                    // After click_relocat the tapped cell is the gap and empty holds the tile;
                    // this branch blanks the old cell and clips to the two affected cells, so the
                    // board loop below redraws only them. As the cells are neighbours, only one of
                    // the two direction tests applies.
                    if (empty != 0){  ///////move_logic
                            // cell (the tapped tile) and empty (its destination) become
                            // row/column with the same formula as click_empty.
                            puzzle.i = cell / 4;
                            puzzle.j = cell % 4 - 1;
                            if ((cell % 4) == 0){
                                    puzzle.i = puzzle.i - 1;
                                    puzzle.j = 3;
                            }
                            // e.g. empty 12 gives k = 12/4 - 1 = 2 and l = 3.
                            puzzle.k = empty / 4;
                            puzzle.l = empty % 4 - 1;
                            if ((empty % 4) == 0){
                                    puzzle.k = puzzle.k - 1;
                                    puzzle.l = 3;
                           }
                            //橫向移動
                            if (puzzle.j - puzzle.l != 0){
                                    //從左或從前往後結果不一樣
                                     if (puzzle.j - puzzle.l > 0){
                                            // Tile moved left: the clip starts at the destination
                                            // and covers both cells, 100 by 50, so the later fill
                                            // of the vacated cell still lands inside it.
                                            g.setClip(puzzle.x_bound[puzzle.l][0], puzzle.y_bound[puzzle.k][0], 100, 50);
                                            g.setColor(BACKGROUND_COLOR);
                                            g.fillRect(puzzle.x_bound[puzzle.j][0], puzzle.y_bound[puzzle.i][0], 50, 50);
                                    }
                                     else {
                                            // Tile moved right: the fill comes before the clip,
                                            // because a clip starting at the destination column
                                            // would not include the vacated cell to its left.
                                            g.setColor(BACKGROUND_COLOR);
                                            g.fillRect(puzzle.x_bound[puzzle.j][0], puzzle.y_bound[puzzle.i][0], 50, 50);
                                            g.setClip(puzzle.x_bound[puzzle.l][0], puzzle.y_bound[puzzle.k][0], 100, 50);
                                            }
                            }
                            //縱向移動
                           if (puzzle.i - puzzle.k != 0){
                                   // Tile moved up: after the fill, the clip runs from the
                                   // destination down over both cells.
                                   if (puzzle.i - puzzle.k > 0){
                                           g.setColor(BACKGROUND_COLOR);
                                           g.fillRect(puzzle.x_bound[puzzle.j][0], puzzle.y_bound[puzzle.i][0], 50, 50);
                                           g.setClip(puzzle.x_bound[puzzle.l][0], puzzle.y_bound[puzzle.k][0], 50, 100);
                                    }
                                   else {
                                           g.setColor(BACKGROUND_COLOR);
                                           g.fillRect(puzzle.x_bound[puzzle.j][0], puzzle.y_bound[puzzle.i][0], 50, 50);
                                           // Tile moved down: the clip runs from the vacated cell
                                           // down over both cells and is set after the fill.
                                           g.setClip(puzzle.x_bound[puzzle.j][0], puzzle.y_bound[puzzle.i][0], 50, 100);
                                           }
                            }
                    }
            }
			//使用者選完以後，game_state==3
            if (puzzle.game_state == 3){
                    // After the win message, the next tap sets -1 and returns early; the repaint
                    // then shuffles in a paint whose clicking flag is already 0.
                    if (clicking == 1){
                            puzzle.game_state = -1;  //重玩
                            this.repaint();
                            return;
                    }
            }
            // Draws every cell in states 0 and 1 within any clip set above; in state 0 this is the
            // whole board under the rules image.
            if ((puzzle.game_state == 1) || (puzzle.game_state == 0)){
                    for (puzzle.i = 0; puzzle.i < 4; puzzle.i++){
                            for (puzzle.j = 0; puzzle.j < 4; puzzle.j++){
                                    // 50-pixel cells from (20, 30), matching x_bound and y_bound.
                                    puzzle.coor_x = 20 + (puzzle.j * 50);
                                    puzzle.coor_y = 30 + (puzzle.i * 50);
                                    // locat turns the tile in this cell into its solved position,
                                    // which indexes num_image; the gap maps to the null [3][3]
                                    // entry and is skipped.
                                    puzzle.locat(puzzle.i,puzzle.j);
									//繪製!!!!!!
                                    if (num_image[puzzle.xy[0]][puzzle.xy[1]] != null){
                                            g.drawImage(num_image[puzzle.xy[0]][puzzle.xy[1]], puzzle.coor_x, puzzle.coor_y, g.TOP | g.LEFT);
									}
                            }
                    }
           }

           //////////end of game logic
           if (puzzle.game_state == 0){
                   // The rules image goes over the freshly drawn board, then the bar is drawn
                   // under the same clip as when play starts.
                   g.drawImage(cover.imgrule, 52, 56, g.TOP | g.LEFT);
                   g.setClip(158,240,82,26);
                   g.drawImage(im.bar, 0, 240, g.TOP | g.LEFT);
           }
           // The message is drawn once, and state 3 makes the next tap restart.
           if (puzzle.game_state == 2){
                   g.drawImage(im.imgcong, 27, 2, g.TOP | g.LEFT);
                   puzzle.game_state = 3;
           }
           // Win is checked only during play and after the board is drawn; the repaint lets the
           // next paint reach the state 2 block.
           if ((puzzle.win() != 0) && (puzzle.game_state == 1)){
                   puzzle.game_state = 2;
                   this.repaint();
           }

        }
	//將event捕捉並傳給paint更新
        protected void pointerPressed(int x, int y) {

            // Only the latest coordinates are kept, so a tap that arrives before paint handles the
            // previous one replaces it.
            pointx    = x;
            pointy    = y;
            puzzle.clicking = 1;
            repaint();
        }

    }

}
