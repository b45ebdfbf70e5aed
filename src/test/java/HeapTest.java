/*
 * Checks Heap as a min-heap of ints: values added in any order, a duplicate included, must come
 * back from removeMin in ascending order, with the smallest always at elementAt(0), and removeMin
 * on an empty heap must throw IndexOutOfBoundsException.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class HeapTest {

   @Test
   public void removeMinGivesTheValuesInAscendingOrder() {
      int[] values = { 6, -6, 2, -6, 11 };
      Heap heap = new Heap();
      for (int i = 0; i < values.length; i++)
         heap.add(values[i]);

      // The sorted copy gives the expected order -6, -6, 2, 6, 11, while the size drops from 5 by
      // one per removal.
      int[] sorted = (int[]) values.clone();
      Arrays.sort(sorted);
      for (int i = 0; i < sorted.length; i++) {
         assertEquals(sorted.length - i, heap.size());
         assertEquals(sorted[i], heap.elementAt(0));
         assertEquals(sorted[i], heap.removeMin());
      }
      assertEquals(0, heap.size());
   }

   @Test
   public void aOneElementHeapEndsEmptyAndThenRemoveMinThrows() {
      Heap heap = new Heap();
      heap.add(4);
      assertEquals(4, heap.removeMin());
      assertEquals(0, heap.size());
      try {
         heap.removeMin();
         fail("removeMin on an empty heap");
      } catch (IndexOutOfBoundsException e) { }
   }
}
