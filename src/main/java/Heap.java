import java.util.ArrayList;

//Heap.java

public class Heap {

  /**
   * Min-heap stored level by level in the list: the children of index i are at 2i+1 and 2i+2, and
   * its parent is at (i-1)/2.
   */
  private ArrayList tree ;
  public Heap( ) { tree = new ArrayList(10); }

  public int elementAt(int x) throws ArrayIndexOutOfBoundsException { 
     return ((Integer) tree.get(x)).intValue();
  }

  public int size() { return tree.size(); } 

  public void add( int n ) {
    // A new Integer object is needed because the loop below compares the root with it by
    // reference, so equal values already in the heap don't stop the climb.
    Integer num= new Integer(n);
    
    tree.add(num); // add at last element

    // propagate up 
    for( int curpos= tree.size()-1; 
        (tree.get(0)!=num ) &&
        (n < ((Integer) tree.get((curpos-1)/2)).intValue() );
        
        curpos=(curpos-1)/2 ) {
       //swap cur.pos. with parent
       Object o1= tree.get((curpos-1)/2); 
       
       tree.set( (curpos-1)/2, num );
       tree.set( curpos, o1);
    } // end for

  } //end add()

  public int removeMin() throws ArrayIndexOutOfBoundsException {
    int x= ((Integer) tree.get(0)).intValue() ;

    // "heapify"

    int size= size()-1; // keep track of reduced size later

    // drop last elem at top
    Integer lastnode = (Integer) tree.get(size);
    // The root is overwritten before the last slot is removed, so a one-element heap ends up empty
    // instead of failing on set(0).
    tree.set(0,lastnode );
    tree.remove(size);

    int parent= 0;

    // size is the reduced size. Only indices below size/2 have a left child, e.g. size 5 gives
    // parents 0 and 1.
    while ( parent < size/2 ) {
       // target is 1 of 2 children
       Integer lchild= (Integer) tree.get(parent*2+1);
       Integer rchild= null;
       if (parent*2+2<size)
           rchild= (Integer) tree.get(parent*2+2);
       
       // Sift toward the smaller child, taking the left one on a tie. Stop once lastnode is not
       // larger than that child.
       if( rchild!=null && rchild.intValue()<lchild.intValue()) {
          // try to swap w/ right
          if ( lastnode.intValue() > rchild.intValue()) {
            //swap w/ child
            tree.set(parent,rchild);
            parent=parent*2+2;
            tree.set(parent,lastnode);
            
          } else break; // done

       } else {
         // try to swap w/ left
         if ( lastnode.intValue() > lchild.intValue()) {
            //swap w/ child
            tree.set(parent,lchild);
            parent=parent*2+1;
            tree.set(parent,lastnode);

         } else break; // done
       } // end else

    } // end while

   return x;
  } // end removeMin()
} // end class heap
