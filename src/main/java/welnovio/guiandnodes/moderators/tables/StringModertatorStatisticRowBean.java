/*
 * Holds the three cells of one moderator report row: the value text, the frequency text and the
 * location names. The table model reads the value and frequency directly, and shows the locations
 * through getHtmlLocations as one HTML string with one location per line.
 */
package welnovio.guiandnodes.moderators.tables;

/**
 * Class to handle the single row of the table
 *
 */
public class StringModertatorStatisticRowBean {

    /**
     * Value of the moderator
     */
    private String value;

    /**
     * Frequences of the moderator
     */
    private String frequence;
    /**
     * Location of the moderator
     */
    private String[] locations;

    public StringModertatorStatisticRowBean(String value, String frequence, String[] locations) {

        this.value = value;
        this.frequence = frequence;
        this.locations = locations;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFrequence() {
        return frequence;
    }

    public void setFrequence(String frequence) {
        this.frequence = frequence;
    }

    public String[] getLocations() {
        return locations;
    }

    public void setLocations(String[] locations) {
        this.locations = locations;
    }

    public String getLocations(int index) {
        return locations[index];
    }

    public void setLocations(int index, String newLocations) {
        this.locations[index] = newLocations;
    }

    /**
     * Creation html
     *
     * @return html string representing locations
     */
    public String getHtmlLocations() {
        // Puts the separator before every location but the first, e.g. ["A","B"] gives
        // "<html>A<br/>B</html>" and an empty array gives "<html></html>". TableModeratorReport
        // counts lines by splitting on this same "<br/>".
        String ret = "<html>";
        String pre = "";
        for (String loc : locations) {
            ret += pre + loc;
            pre = "<br/>";
        }
        return ret + "</html>";
    }

}
