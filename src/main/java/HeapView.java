/*
 * Draws a Heap as a binary tree on an AWT canvas, with node i on level floor(log2(i+1)) and a line
 * to its parent at (i-1)/2. Each node is drawn into an offscreen image that is then copied to the
 * screen, and paint calls drawHeap, so a system repaint redraws the current heap.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class HeapView extends Canvas {

   Heap heap; 
   Color fg;

   /**
    * Leaves heap null, so setHeap must be called before the canvas is painted.
    */
   public HeapView() {
      this.fg=Color.BLUE; 
      super.setBackground(Color.GRAY);
   } 

   public HeapView(Heap heap) {
      this.fg=Color.BLUE; 
      this.heap=heap;
      super.setBackground(Color.LIGHT_GRAY);
   }  

   public Heap setHeap(Heap newheap) { 
      Heap oldheap=heap;
      heap=newheap;
      return oldheap;
   }
   
   /**
    * Example: node 0 is level 0, nodes 1-2 level 1, nodes 3-6 level 2.
    */
   private int levelOfNode(int num) { return (int)(Math.log(num+1)/Math.log(2)); }

   private Dimension positionOfNode(int elnum) {
      // Example with width 324, height 330 and a 5-node heap: node 4 is level 2, xstep=324/5=64,
      // x=64*(2+4-4)=128, ystep=330/3=110, y=232.
      int xstep= getWidth()/(int)(1.0+Math.pow(2.0,levelOfNode(elnum))),
          ystep= getHeight()/(levelOfNode(heap.size()-1)+1),
          y= ystep*levelOfNode(elnum)+12,
          x= xstep*(2+elnum-(int)Math.pow(2.0,levelOfNode(elnum)));
          
       return new Dimension(x,y);
   }


   public void drawHeap() {
      int heapsize=heap.size();
      
      // create an offscreen pixel buffer
      Image offscreen=createImage(getWidth(),getHeight());
      Graphics gr=offscreen.getGraphics();
      
      gr.setColor(fg);
      for(int x=0;x<heapsize; x++) {
         Dimension d1 = positionOfNode(x),
           d2 = null;
         if(x>0) 
            d2 = positionOfNode((x-1)/2);  // parent

         gr.drawString(Integer.toString(heap.elementAt(x)),d1.width,d1.height);
         if ( d2!=null )
            gr.drawLine(d1.width,d1.height-12,d2.width,d2.height);
      }
      gr.dispose();
      Graphics g=getGraphics();
      g.drawImage(offscreen,0,0,this);
      g.dispose();
   }

   public void paint(Graphics g) {
      drawHeap();
   }

} // end class HeapView
