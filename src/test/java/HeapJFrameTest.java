/*
 * Drives the window through its public fields: each test builds or finds a HeapJFrame, types into
 * elemField, clicks a button on the event dispatch thread through onEdt, then checks the heap, the
 * field text or pixels on screen. Screen checks use a Robot to capture a region and poll for
 * strongly blue pixels until the wanted answer appears or the tries run out. Error dialogs are
 * handled by clicking with invokeLater so the test thread stays free to find the modal JDialog and
 * dispose it. Exit is tested in a child JVM whose entry point is this class's main, since that
 * click ends the process.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The window as a user meets it: its own heap, view, field and buttons, clicked with doClick.
 * Needs a display (xvfb-run).
 */
public class HeapJFrameTest {

   HeapJFrame frame;

   /**
    * Disposes every window after each test, dialogs included, so a later test's Window.getWindows
    * scan or screen capture sees only its own windows.
    */
   @After
   public void closeWindows() throws Exception {
      onEdt(new Runnable() { public void run() {
         Window[] all = Window.getWindows();
         for (int i = 0; i < all.length; i++) all[i].dispose();
      }});
   }

   @Test
   public void mainOpensTheWindowWithItsIcons() throws Exception {
      HeapJFrame.main(new String[0]);
      // main keeps no reference, so the frame is found among all frames; only a showing HeapJFrame
      // counts, since disposed frames from earlier tests can still be listed.
      Frame[] frames = Frame.getFrames();
      for (int i = 0; i < frames.length; i++)
         if (frames[i] instanceof HeapJFrame && frames[i].isShowing()) frame = (HeapJFrame) frames[i];
      assertNotNull(frame);
      assertEquals("Heap", frame.getTitle());
      JButton[] buttons = { frame.addBt, frame.rmBt, frame.qtBt };
      // Each button must carry an icon of positive width; its text serves as the failure message.
      for (int i = 0; i < buttons.length; i++)
         assertTrue(buttons[i].getText(), buttons[i].getIcon().getIconWidth() > 0);
   }

   @Test
   public void addTakesAnIntegerAndShowsTheErrorForAnythingElse() throws Exception {
      frame = new HeapJFrame();
      enter("42", frame.addBt);
      assertEquals(1, frame.heap.size());
      assertEquals(42, frame.heap.elementAt(0));
      assertEquals("", frame.elemField.getText());

      // "4x" is no number and "" is empty; each must raise the error and leave both the
      // one-element heap and the field text as they were.
      String[] bad = { "4x", "" };
      for (int i = 0; i < bad.length; i++) {
         frame.elemField.setText(bad[i]);
         assertEquals("You must enter integer value !!", errorAfterClicking(frame.addBt));
         assertEquals(1, frame.heap.size());
         assertEquals(bad[i], frame.elemField.getText());
      }
   }

   @Test
   public void removeMinShowsTheSmallestAndDoesNothingWhenEmpty() throws Exception {
      frame = new HeapJFrame();
      enter("7", frame.addBt);
      enter("3", frame.addBt);
      // With 7 and 3 added, removing must put the minimum 3 in the field and leave 7 as the only
      // element.
      enter("", frame.rmBt);
      assertEquals("3", frame.elemField.getText());
      assertEquals(1, frame.heap.size());
      assertEquals(7, frame.heap.elementAt(0));

      // The heap is now empty, so a further remove must change neither the field text "stays" nor
      // the size.
      enter("", frame.rmBt);
      enter("stays", frame.rmBt);
      assertEquals("stays", frame.elemField.getText());
      assertEquals(0, frame.heap.size());
   }

   /** The child JVM of the Exit test: opens the window and clicks Exit. */
   public static void main(String[] args) throws Exception {
      click(new HeapJFrame().qtBt);
   }

   @Test
   public void exitEndsTheProgramWithStatusZero() throws Exception {
      // Runs this class's main in a new JVM with the same class path; the test's own JVM would not
      // survive the Exit click.
      String java = new File(System.getProperty("java.home"), "bin/java").getPath();
      Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "HeapJFrameTest")
            .inheritIO().start();
      try {
         // waitFor gives false if the child still runs after 60 seconds; the finally block kills a
         // hung child so no process is left behind.
         assertTrue("the program did not end", child.waitFor(60, TimeUnit.SECONDS));
         assertEquals(0, child.exitValue());
      } finally {
         child.destroyForcibly();
      }
   }

   @Test
   public void theViewDrawsTheRootAndIsClearedWhenTheHeapEmpties() throws Exception {
      frame = new HeapJFrame();
      enter("12", frame.addBt);
      enter("5", frame.addBt);
      // After two adds the root's label area must show blue; after both are removed the whole view
      // must show none.
      waitForBlue(frame.hv, rootLabel(frame.hv), true);

      enter("", frame.rmBt);
      enter("", frame.rmBt);
      waitForBlue(frame.hv, new Rectangle(0, 0, frame.hv.getWidth(), frame.hv.getHeight()), false);
   }

   @Test
   public void aViewMadeWithoutAHeapDrawsTheOneItIsHanded() throws Exception {
      Heap heap = new Heap();
      heap.add(4);
      HeapView view = new HeapView();
      // setHeap hands back the heap it replaces: null for a view made without one, then the heap
      // given here.
      assertNull(view.setHeap(heap));
      Frame f = new Frame();
      f.add(view);
      f.setSize(300, 200);
      f.setVisible(true);
      waitForBlue(view, rootLabel(view), true);
      assertSame(heap, view.setHeap(new Heap()));
   }

   /** Where the root's label stands: right of the top centre, above the lines to its children. */
   static Rectangle rootLabel(Component view) {
      // For a view 300 pixels wide this is x 150 to 170 and y 0 to 12, in view coordinates;
      // waitForBlue moves it to the screen.
      return new Rectangle(view.getWidth() / 2, 0, 20, 12);
   }

   static void waitForBlue(final Component view, Rectangle area, boolean wanted) throws Exception {
      Robot robot = new Robot();
      final Point[] at = new Point[1];
      // The location is read on the event dispatch thread, and the one-element array carries it
      // out of the Runnable.
      onEdt(new Runnable() { public void run() { at[0] = view.getLocationOnScreen(); } });
      area.translate(at[0].x, at[0].y);
      robot.waitForIdle();
      // Starting opposite to wanted makes the loop run at least once; it stops when a capture
      // matches wanted or after 30 tries of 100 ms.
      boolean blue = !wanted;
      for (int tries = 0; tries < 30 && blue != wanted; tries++) {
         robot.delay(100);
         BufferedImage shot = robot.createScreenCapture(area);
         blue = false;
         for (int x = 0; x < shot.getWidth(); x++)
            for (int y = 0; y < shot.getHeight(); y++) {
               Color c = new Color(shot.getRGB(x, y));
               // Pure blue (0, 0, 255) counts, while white (255, 255, 255) or black does not.
               if (c.getBlue() > 200 && c.getRed() < 80 && c.getGreen() < 80) blue = true;
            }
      }
      assertEquals("blue in " + area, wanted, blue);
   }

   void enter(String text, JButton button) throws Exception {
      frame.elemField.setText(text);
      click(button);
   }

   static void click(final JButton button) throws Exception {
      onEdt(new Runnable() { public void run() { button.doClick(); } });
   }

   static void onEdt(Runnable r) throws Exception {
      SwingUtilities.invokeAndWait(r);
   }

   /** Clicks off the test thread, reads the modal error dialog's message and closes it. */
   static String errorAfterClicking(final JButton button) throws Exception {
      // invokeLater rather than invokeAndWait, because doClick opens a modal dialog and stays
      // blocked until it closes, which would hang this thread.
      SwingUtilities.invokeLater(new Runnable() { public void run() { button.doClick(); } });
      for (int tries = 0; tries < 100; tries++) {
         Window[] all = Window.getWindows();
         for (int i = 0; i < all.length; i++)
            if (all[i] instanceof JDialog && all[i].isShowing()) {
               final JDialog dialog = (JDialog) all[i];
               // Takes the dialog's first content component to be the JOptionPane and its message
               // to be a String.
               String message = (String) ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
               onEdt(new Runnable() { public void run() { dialog.dispose(); } });
               // Waiting on an empty task lets the dispose and the return from the blocked doClick
               // finish before the caller checks the frame.
               onEdt(new Runnable() { public void run() { } });
               return message;
            }
         // Up to 100 polls of 100 ms; null means no dialog appeared.
         Thread.sleep(100);
      }
      return null;
   }
}
