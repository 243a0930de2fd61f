import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Each test starts the Puzzle MIDlet in MicroEmulator's headless host with the large device and
 * taps its canvas as a user would. The game's state is read by reflection.
 */
public class PuzzleTest {

    private Puzzle              puzzle;
    private Puzzle.SampleCanvas canvas;

    @Before
    public void start() throws Exception {
        Headless.main(new String[] { "--appclassloader", "system",
                "--device", "org/microemu/device/large/device.xml", "Puzzle" });
        awaitState(-2);
    }

    /** The first paint shuffles the board with legal slides and shows the cover. */
    @Test
    public void startShowsTheCoverOverAShuffledSolvableBoard() throws Exception {
        int[] cells = flat(posit());
        int[] sorted = cells.clone();
        Arrays.sort(sorted);
        assertArrayEquals(new int[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 }, sorted);
        assertEquals(0, puzzle.win());
        // Legal slides keep the parity of inversions plus the gap's row distance from the last row.
        int parity = 3 - gap() / 4;
        for (int a = 0; a < 16; a++) {
            for (int b = a + 1; b < 16; b++) {
                if (cells[a] != 0 && cells[b] != 0 && cells[a] > cells[b]) {
                    parity++;
                }
            }
        }
        assertEquals(0, parity % 2);
    }

    /** The Start button shows the rules over the board, and the restart bar; no tile moves. */
    @Test
    public void startButtonShowsTheRules() throws Exception {
        int[][] before = posit();
        tap(70, 190);
        assertEquals(0, state());
        assertArrayEquals(before, posit());

        Image screen = Image.createImage(240, 266);
        canvas.paint(screen.getGraphics());
        int[] pixel = new int[1];
        int[][] drawn = { { gap() == 0 ? 218 : 22, 32 }, { 120, 131 }, { 200, 253 } };
        for (int[] at : drawn) {
            screen.getRGB(pixel, 0, 1, at[0], at[1], 1, 1);
            assertNotEquals(0xffffff, pixel[0] & 0xffffff);
        }
    }

    /** The Exit button has the host end the MIDlet. */
    @Test
    public void exitButtonEndsTheMidlet() throws Exception {
        tap(170, 190);
        assertNotSame(puzzle, MIDletBridge.getCurrentMIDlet());
    }

    /** The tap that leaves the rules starts play and moves no tile, even beside the gap. */
    @Test
    public void leavingTheRulesMovesNoTile() throws Exception {
        tap(70, 190);
        int[][] before = posit();
        tapCell(neighbourOf(gap()));
        assertEquals(1, state());
        assertArrayEquals(before, posit());
        // a repaint that no tap caused does not replay that tap
        canvas.repaint();
        canvas.serviceRepaints();
        assertArrayEquals(before, posit());
    }

    /** A tile beside the gap slides into it; other tiles and taps off the grid move nothing. */
    @Test
    public void tappingSlidesOnlyATileBesideTheGap() throws Exception {
        play();
        int empty = gap();
        int far = (empty + 8) % 16;
        int[][] before = posit();
        tapCell(far);
        tap(5, 5);
        assertArrayEquals(before, posit());

        int tile = neighbourOf(empty);
        int number = flat(before)[tile];
        tapCell(tile);
        assertEquals(number, flat(posit())[empty]);
        assertEquals(tile, gap());
    }

    /** The restart bar reshuffles and shows the cover. */
    @Test
    public void restartBarReshufflesAndShowsTheCover() throws Exception {
        tap(70, 190);
        // leaving the rules on the bar starts play, and a repaint after it does not restart
        tap(200, 253);
        canvas.repaint();
        canvas.serviceRepaints();
        assertEquals(1, state());
        int[][] before = posit();
        tap(200, 253);
        assertEquals(-2, state());
        assertFalse(Arrays.deepEquals(before, posit()));
    }

    /** Solving the board shows the congratulation; the next tap reshuffles to the cover. */
    @Test
    public void solvingShowsTheCongratulationThenTheCover() throws Exception {
        long seed = 7;
        puzzle.rand = new Random(seed);
        play();
        tap(200, 253);
        // Replay the seeded shuffle: the cells the gap left, in order.
        Random replay = new Random(seed);
        List<Integer> path = new ArrayList<Integer>();
        int empty = 15;
        for (int n = 0; n < 200; n++) {
            int pick = Math.abs(replay.nextInt() % 4);
            int row = empty / 4 + (pick == 1 ? -1 : pick == 2 ? 1 : 0);
            int col = empty % 4 + (pick == 3 ? -1 : pick == 0 ? 1 : 0);
            if (row >= 0 && row <= 3 && col >= 0 && col <= 3) {
                path.add(empty);
                empty = 4 * row + col;
            }
        }
        assertEquals(empty, gap());

        play();
        // Tap the path back until the board is solved (the shuffle may pass the solved board).
        for (int n = path.size() - 1; n >= 0 && state() == 1; n--) {
            tapCell(path.get(n));
        }
        awaitState(3);
        assertEquals(1, puzzle.win());
        tap(5, 5);
        awaitState(-2);
    }

    /** The game rules that taps rest on, called on the running MIDlet. */
    @Test
    public void cellFromTapGapNeighbourShuffleAndWinRules() throws Exception {
        // cell from tap: the grid's edges and the column bounds
        assertTrue(puzzle.click_ok(20, 30) && puzzle.click_ok(220, 230));
        assertFalse(puzzle.click_ok(19, 100) || puzzle.click_ok(100, 231));
        assertEquals(1, puzzle.click_square(69, 79));
        assertEquals(7, puzzle.click_square(125, 90));
        assertEquals(16, puzzle.click_square(220, 230));

        int[][] posit = positField();
        int[][] solved = { { 1, 2, 3, 4 }, { 5, 6, 7, 8 }, { 9, 10, 11, 12 }, { 13, 14, 15, 0 } };
        set(posit, solved);
        assertEquals(1, puzzle.win());

        // the gap's neighbour, including a cell in the last column
        assertEquals(16, puzzle.click_empty(12));
        assertEquals(0, puzzle.click_empty(11));

        // off-board shuffle moves change nothing and hand back 0 for cell 16
        assertEquals(0, puzzle.pattern_random(2, 0));
        assertEquals(0, puzzle.pattern_random(0, 16));
        assertArrayEquals(solved, posit);
        assertEquals(12, puzzle.pattern_random(1, 0));
        assertEquals(8, puzzle.pattern_random(1, 12));
        assertEquals(8, puzzle.click_empty(4));
        assertEquals(7, puzzle.pattern_random(3, 8));
        assertEquals(7, posit[1][3]);
        assertEquals(0, posit[1][2]);

        // the win check's mismatch: tiles out of order, or the gap not last
        set(posit, new int[][] { { 1, 2, 3, 4 }, { 5, 6, 7, 8 }, { 9, 10, 11, 12 }, { 13, 15, 14, 0 } });
        assertEquals(0, puzzle.win());
        set(posit, new int[][] { { 1, 2, 3, 4 }, { 5, 6, 7, 8 }, { 9, 10, 11, 12 }, { 13, 14, 0, 15 } });
        assertEquals(0, puzzle.win());
    }

    private void play() throws Exception {
        tap(70, 190);
        tap(5, 5);
        assertEquals(1, state());
    }

    /** Waits for a state that a paint reaches through its own repaint(). */
    private void awaitState(int expected) throws Exception {
        for (int n = 0; n < 100 && state() != expected; n++) {
            Thread.sleep(50);
        }
        assertEquals(expected, state());
    }

    private void tap(int x, int y) throws Exception {
        canvas().pointerPressed(x, y);
        canvas.serviceRepaints();
    }

    /** Taps the middle of cell 0..15, numbered row-major. */
    private void tapCell(int cell) throws Exception {
        tap(45 + 50 * (cell % 4), 55 + 50 * (cell / 4));
    }

    private int neighbourOf(int cell) {
        return cell % 4 == 3 ? cell - 1 : cell + 1;
    }

    private int gap() throws Exception {
        int[] cells = flat(posit());
        int cell = 0;
        while (cells[cell] != 0) {
            cell++;
        }
        return cell;
    }

    private Puzzle.SampleCanvas canvas() {
        if (canvas == null) {
            canvas = (Puzzle.SampleCanvas) Display.getDisplay(puzzle).getCurrent();
        }
        return canvas;
    }

    private int state() throws Exception {
        if (puzzle == null) {
            if (!(MIDletBridge.getCurrentMIDlet() instanceof Puzzle)
                    || Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() == null) {
                return -1;
            }
            puzzle = (Puzzle) MIDletBridge.getCurrentMIDlet();
        }
        return field("game_state").getInt(puzzle);
    }

    private int[][] positField() throws Exception {
        return (int[][]) field("posit").get(puzzle);
    }

    private int[][] posit() throws Exception {
        int[][] posit = positField();
        int[][] copy = new int[4][];
        for (int row = 0; row < 4; row++) {
            copy[row] = posit[row].clone();
        }
        return copy;
    }

    private static void set(int[][] posit, int[][] cells) {
        for (int row = 0; row < 4; row++) {
            System.arraycopy(cells[row], 0, posit[row], 0, 4);
        }
    }

    private static int[] flat(int[][] posit) {
        int[] cells = new int[16];
        for (int cell = 0; cell < 16; cell++) {
            cells[cell] = posit[cell / 4][cell % 4];
        }
        return cells;
    }

    private static Field field(String name) throws Exception {
        Field field = Puzzle.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
