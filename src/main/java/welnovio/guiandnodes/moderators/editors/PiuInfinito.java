package welnovio.guiandnodes.moderators.editors;

import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The row that closes the numerical rules: the last rule reaches plus infinity.
 */
public class PiuInfinito extends JPanel {

    public PiuInfinito() {
        setMaximumSize(new Dimension(330, 30));
        setPreferredSize(new Dimension(330, 30));
        add(new JLabel("+\u221e"));
    }
}
