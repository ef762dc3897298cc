/*
 * Computes counts and text summaries of the values that one moderator has across the data. Each
 * method fetches the full list again through getIDataFunction().getAllModeratorValuesOfModerator.
 * The frequency methods count the entries that match one categorical or integer value, and a null
 * argument counts the entries with no value. shortUsedValuesReport groups the distinct values by
 * the moderator's type, sorts them and prints each with its count over the total, followed by a
 * null line and the names of the null entries.
 */
package welnovio.guiandnodes.moderators.editors;

import formattazione.numeri.MyNumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import welnovio.guiandnodes.moderators.functions.ModeratorsAdvancedFunctions;

import metaanalysis.core.functionsapi.DatabaseTreeNullException;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorvalue;

import org.openide.util.NbBundle;

public class ModeratorReportGenerator {

    protected MyNumberFormatter myNumberFormatter;
    protected Moderator moderator;
    protected IApplicationManager applicationEventWorker;

    public ModeratorReportGenerator(Moderator moderator, IApplicationManager applicationEventWorker) {
        this.moderator = moderator;
        this.applicationEventWorker = applicationEventWorker;

        this.myNumberFormatter = applicationEventWorker.getMyNumberFormatter();
    }

    /**
     * Counts every entry, null ones included; the report uses the same total as its denominator.
     */
    public int getModeratorsValueAmount() {
        return applicationEventWorker.getIDataFunction().getAllModeratorValuesOfModerator(moderator).size();
    }

    /**
     * A null argument counts entries with no categorical value; otherwise matching uses equals, so
     * case and spacing matter.
     */
    public int getCategoricalModeratorValueFrequence(String value) {
        List<Moderatorvalue> allModeratorValuesOfModerator = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfModerator(moderator);
        int volte = 0;

        if (value != null) {
            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                if (mv.getCategoricalvalue() != null && mv.getCategoricalvalue().equals(value)) {
                    volte++;
                }
            }
        } else {

            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                if (mv.getCategoricalvalue() == null) {
                    volte++;
                }
            }
        }
        return volte;
    }
    
    /**
     * A null value returns an empty string at once. Otherwise the names of matching entries are
     * joined with <br/> inside html tags, and with no match the result is "<html></html>". The
     * exception comes from the name lookup and is not caught here.
     */
    public String getCategoricalModeratorValueStudiesNames(String value)throws DatabaseTreeNullException {
        List<Moderatorvalue> allModeratorValuesOfModerator = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfModerator(moderator);

        if (value == null) {
            return "";
        } else {
          String ret = "<html>" ;
          String pre = "";
          
                for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                    if (mv.getCategoricalvalue() != null && mv.getCategoricalvalue().equals(value)) {
                        ret+= pre +ModeratorsAdvancedFunctions.getCompleteNameOfModeratorValue(mv,applicationEventWorker);
                        pre = "<br/>";
                    }}
                        return ret+"</html>";
        } 
    }

    /**
     * Adds up the single-value counts, so a value repeated in the array is counted once per
     * occurrence and a null element adds the empty entries; each element triggers a fresh fetch.
     */
    public int getCategoricalModeratorValuesFrequence(String[] values) {
        int volte = 0;
        for (String v : values) {
            volte += getCategoricalModeratorValueFrequence(v);
        } 
        return volte;
    }

    public int getIntegerModeratorValueFrequence(Integer value) {
        List<Moderatorvalue> allModeratorValuesOfModerator = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfModerator(moderator);
        int volte = 0;
        if (value != null) {

            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                // A compareTo result of zero matches entries by numeric value.
                if (mv.getIntegervalue() != null && mv.getIntegervalue().compareTo(value) == 0) {
                    volte++;
                }
            }
        } else {

            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                if (mv.getIntegervalue() == null) {
                    volte++;
                }
            }
        }

        return volte;
    }

    public String shortUsedValuesReport() {
        String report = "Moderator values and frequencies\n\n";

        List<Moderatorvalue> allModeratorValuesOfModerator = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfModerator(moderator);
        int size = allModeratorValuesOfModerator.size();

        // Filled from isNull, separately from the type-specific null count below. A failed name
        // lookup adds an error line with the entry's id instead of aborting the report.
        ArrayList<String> missingLocations = new ArrayList<String>();
        int nullSize = 0;
        for (Moderatorvalue mv : allModeratorValuesOfModerator) {
            if (mv.isNull()) {
                try {
                    missingLocations.add(ModeratorsAdvancedFunctions.getCompleteNameOfModeratorValue(mv, applicationEventWorker));
                } catch (DatabaseTreeNullException ex) {
                    missingLocations.add("Error on Moderator " + mv.getId());
                }
            }
        }

        // Example, categorical values b, a, b and one null: size is 4, the sorted distinct values
        // are a and b, the lines are "a (1/4)" and "b (2/4)", and the null count is 1.
        if (moderator.getModeratortype().intValue() == Moderator.categoricalType) {
            ArrayList<String> valori = new ArrayList<String>();
            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                if (mv.getCategoricalvalue() == null) {
                    nullSize++;
                } else if (!valori.contains(mv.getCategoricalvalue())) {
                    valori.add(mv.getCategoricalvalue());
                }
            }
            Collections.sort(valori);

            for (String v : valori) {
                int volte = 0;
                for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                    if (mv.getCategoricalvalue() != null && mv.getCategoricalvalue().equals(v)) {
                        volte++;
                    }
                }

                report += v + " (" + volte + "/" + size + ")\n";
            }
        } else if (moderator.getModeratortype().intValue() == Moderator.integerType) {
            ArrayList<Integer> valori = new ArrayList<Integer>();
            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                if (mv.getIntegervalue() == null) {
                    nullSize++;
                } else if (!valori.contains(mv.getIntegervalue())) {
                    valori.add(mv.getIntegervalue());
                }
            }
            Collections.sort(valori);

            for (Integer v : valori) {
                // Integer counts go through getIntegerModeratorValueFrequence, which fetches the
                // list again for each distinct value; numbers are printed with the application's
                // formatter.
                report += myNumberFormatter.formatInLang(v.intValue()) + " (" + getIntegerModeratorValueFrequence(v) + "/" + size + ")\n";
            }
        } else if (moderator.getModeratortype().intValue() == Moderator.continuousType) {
            ArrayList<Double> valori = new ArrayList<Double>();
            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                if (mv.getContinuousvalue() == null) {
                    nullSize++;
                } else if (!valori.contains(mv.getContinuousvalue())) {
                    valori.add(mv.getContinuousvalue());
                }
            }
            Collections.sort(valori);

            for (Double v : valori) {
                int volte = 0;
                for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                    if (mv.getContinuousvalue() != null && mv.getContinuousvalue().compareTo(v) == 0) {
                        volte++;
                    }
                }

                report += myNumberFormatter.formatInLang(v.doubleValue()) + " (" + volte + "/" + size + ")\n";
            }
        }

        // The null label comes from ModeratorEditorPanel's bundle. For a type code matching none
        // of the three branches, only this line appears, with a null count of zero; one indented
        // line per collected location follows.
        report += "\n" + NbBundle.getMessage(ModeratorEditorPanel.class, "NULLValue") + " (" + nullSize + "/" + size + ")";
        for (String location : missingLocations) {
            report += "\n- " + location;
        }

        return report;
    }

    /**
     * @return the moderator
     */
    public Moderator getModerator() {
        return moderator;
    }

    /**
     * @param moderator the moderator to set
     */
    public void setModerator(Moderator moderator) {
        // The setters change the moderator or manager used by later calls; myNumberFormatter keeps
        // the value the constructor took from the first manager.
        this.moderator = moderator;
    }

    /**
     * @return the applicationEventWorker
     */
    public IApplicationManager getApplicationEventWorker() {
        return applicationEventWorker;
    }

    /**
     * @param applicationEventWorker the applicationEventWorker to set
     */
    public void setApplicationEventWorker(IApplicationManager applicationEventWorker) {
        this.applicationEventWorker = applicationEventWorker;
    }
}
