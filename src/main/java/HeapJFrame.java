/*
 * Shows a Heap in a window: a HeapView canvas draws the tree, and a row below holds a text field
 * and add, removeMin and Exit buttons. The frame and the view share one Heap instance, so each
 * button handler changes the heap and then calls drawHeap to repaint it. Add reads an integer from
 * the field, removeMin writes the removed smallest value back into the field, and Exit ends the
 * program.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.MalformedURLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.TitledBorder;

public class HeapJFrame extends JFrame {

   HeapView hv;
   /**
    * The same object is handed to HeapView below, so the view always draws what the buttons have
    * changed.
    */
   Heap heap = new Heap();

   JTextField elemField;
   JButton addBt;
   JButton rmBt;
   JButton qtBt;
   
   public HeapJFrame() throws MalformedURLException {

      super.setTitle("Heap");
      Container cp = getContentPane();
      setSize(515,440);
      setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      
      cp.setLayout(new BorderLayout());                             
      
      hv=new HeapView(heap);
      hv.setBounds(8,12,324,330);

      JPanel mb=new JPanel();
      mb.setSize(350,300);
      mb.setBorder(new TitledBorder(new BevelBorder(BevelBorder.LOWERED),"Tree"));
      mb.setLayout(new BorderLayout());

      mb.add(hv, BorderLayout.CENTER);
     
      JPanel mb2 = new JPanel();
      mb2.setLayout(new GridLayout(1,5));
      mb2.setBorder(new TitledBorder(new BevelBorder(BevelBorder.RAISED)));
      elemField=new JTextField("element");
      mb2.add(elemField);

      // Icon files are named relative to the working directory; building the URL can throw
      // MalformedURLException, which the constructor and main pass on.
      ImageIcon ai = new ImageIcon( new File("add.gif").toURI().toURL());
      
      addBt=new JButton("add", ai);
      mb2.add(addBt);

      ImageIcon ri = new ImageIcon( new File("remove.gif").toURI().toURL());
      rmBt=new JButton("removeMin", ri);
      mb2.add(rmBt);

      ImageIcon ei = new ImageIcon( new File("exit.gif").toURI().toURL());
      qtBt=new JButton("Exit", ei);
      mb2.add(qtBt);

      cp.add(mb, BorderLayout.CENTER);
      cp.add(mb2, BorderLayout.SOUTH);

      addListener();
      setVisible(true);
    }

    private void addListener() {
       // add button event handling
       addBt.addActionListener(new ActionListener () {
           public void actionPerformed(ActionEvent event) { 
              try{
              // parseInt throws NumberFormatException on empty or non-integer text such as the
              // initial "element"; the heap then stays unchanged, the field keeps its text and an
              // error dialog opens.
              heap.add(Integer.parseInt(elemField.getText()));
              
              elemField.setText("");
              hv.drawHeap();
              } catch (NumberFormatException e) { 
                 JOptionPane.showMessageDialog(new JFrame(), "You must enter integer value !!", "ERROR", JOptionPane.ERROR_MESSAGE);
              }
           }
       });
       // remove button event handling
       rmBt.addActionListener(new ActionListener () {
           public void actionPerformed(ActionEvent event) { 
              // removeMin reads index 0 without a check, so on an empty heap the click does
              // nothing.
              if (heap.size()>0) {
              elemField.setText(Integer.toString(heap.removeMin()));
              hv.drawHeap();
              }
           }
       });
       // exit button event handling
       qtBt.addActionListener(new ActionListener () {
           public void actionPerformed(ActionEvent event) { 
              System.exit(0);
           }
       });
    }

    public static void main(String[] args) throws MalformedURLException {
        new HeapJFrame();
    }
}
