package metaanalysis.application.style;

import javax.swing.JPanel;

/**
 * A panel with the program's panel background.
 */
public class MyPanel extends JPanel {

    public MyPanel() {
        setBackground(StyleProvider.panelBackground);
    }
}
