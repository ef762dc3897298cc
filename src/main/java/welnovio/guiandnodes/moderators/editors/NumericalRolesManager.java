/*
 * Keeps an ordered list of NumericalRolePanel rows that edit the numerical ranges of a moderator
 * recode, lays them out in a shared JPanel and decides whether the enclosing editor may be saved.
 * The constructor builds one panel for each DefaultLowerNumericalRole or NumericalRole in the
 * given machine, or a pair of empty panels when there are none. After every add or remove,
 * repaintRolesPanels rebuilds the layout and calls aggiorna. aggiorna checks each panel's format
 * and that limit values strictly increase, and when both hold it counts how many moderator values
 * each range catches. digestAll turns the panels back into a new ModeratorRecodeMachine.
 */
package welnovio.guiandnodes.moderators.editors;

import formattazione.numeri.MyNumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JPanel;

import welnovio.guiandnodes.moderators.functions.ModeratorsAdvancedFunctions;

import metaanalysis.application.style.StyleProvider;
import metaanalysis.core.functionsapi.IApplicationManager;
import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorrecode;
import metaanalysis.core.persistence.Moderatorvalue;
import metaanalysis.moderatorrecode.apis.AbstractNumericalRole;
import metaanalysis.moderatorrecode.apis.DefaultLowerNumericalRole;
import metaanalysis.moderatorrecode.apis.IRecodeRole;
import metaanalysis.moderatorrecode.apis.ModeratorRecodeMachine;
import metaanalysis.moderatorrecode.apis.NumericalRole;

import org.openide.util.Exceptions;

public class NumericalRolesManager {

    private NumericalModeratorrecodeEditorPanel containerPannel;
    protected JPanel internalPanel = null;
    protected ArrayList<NumericalRolePanel> panels = new ArrayList<NumericalRolePanel>();
    private final Moderatorrecode moderatorrecode;
    private final IApplicationManager applicationEventWorker;
    protected MyNumberFormatter myNumberFormatter;

    public NumericalRolesManager(NumericalModeratorrecodeEditorPanel containerPannel, JPanel internalPanel, Moderatorrecode moderatorrecode, ModeratorRecodeMachine moderatorRecodeMachine, IApplicationManager applicationEventWorker) {
        this.myNumberFormatter = applicationEventWorker.getMyNumberFormatter();
        this.containerPannel = containerPannel;
        this.internalPanel = internalPanel;
        this.moderatorrecode = moderatorrecode;
        this.applicationEventWorker = applicationEventWorker;

        // Roles of any other type are skipped, so they get no panel and are absent from what
        // digestAll later builds; the DefaultLowerNumericalRole test comes first, so such a role
        // reaches the constructor for its own type.
        for (IRecodeRole role : moderatorRecodeMachine.getRoles()) {
            if (role instanceof DefaultLowerNumericalRole) {
                panels.add(new NumericalRolePanel((DefaultLowerNumericalRole) role, this, myNumberFormatter));
            } else if (role instanceof NumericalRole) {
                panels.add(new NumericalRolePanel((NumericalRole) role, this, myNumberFormatter));
            }
        }
        // With no numerical roles, it starts with one lower range and one upper range;
        // repaintRolesPanels then marks the last of exactly two panels as protected.
        if (panels.isEmpty()) {// Creo il ramo minore
            NumericalRolePanel numericalRolePanel = new NumericalRolePanel(new DefaultLowerNumericalRole(""), this, myNumberFormatter);
            panels.add(numericalRolePanel);
            this.internalPanel.add(numericalRolePanel);
            //Creo il ramo maggiore
            numericalRolePanel = new NumericalRolePanel(new NumericalRole(""), this, myNumberFormatter);
            panels.add(numericalRolePanel);
            this.internalPanel.add(numericalRolePanel);
        }
        repaintRolesPanels();
    }

    /**
     * Builds a fresh machine rather than changing the one passed to the constructor; panels whose
     * getRole throws are dropped, so the result can hold fewer roles than there are panels.
     */
    public ModeratorRecodeMachine digestAll() {
        ModeratorRecodeMachine mrm = new ModeratorRecodeMachine();
        for (NumericalRolePanel panel : panels) {
            AbstractNumericalRole fromPanelToRole = fromPanelToRole(panel);
            if (fromPanelToRole != null) {
                mrm.getRoles().add(fromPanelToRole);
            }
        }
        return mrm;
    }

    /**
     * Any exception from getRole turns into null, which digestAll skips.
     */
    private AbstractNumericalRole fromPanelToRole(NumericalRolePanel panel) {
        try {
            return panel.getRole();
        } catch (Exception ex) {
            // panels with invalid input produce no role
        }
        return null;
    }

    /**
     * Copies the list and puts a new empty NumericalRole panel right after the given one, matched
     * by identity; if that panel is not in the list, nothing is inserted but the layout is still
     * rebuilt.
     */
    public void addAfter(NumericalRolePanel panelBeforeInsert) {
        ArrayList<NumericalRolePanel> nuovo = new ArrayList<NumericalRolePanel>();
        for (NumericalRolePanel panel : panels) {
            nuovo.add(panel);
            if (panel == panelBeforeInsert) {
                nuovo.add(new NumericalRolePanel(new NumericalRole(""), this, myNumberFormatter));
            }
        }
        this.panels = nuovo;
        repaintRolesPanels();
    }

    /**
     * Hides the panel before dropping it from the list, and the rebuild then lays out the
     * remaining panels without it.
     */
    public void remove(NumericalRolePanel panelToRemove) {
        panelToRemove.setVisible(false);
        panelToRemove.validate();
        panels.remove(panelToRemove);
        repaintRolesPanels();
    }

    /**
     * Needs at least one panel, because last is dereferenced after the loop; every panel after the
     * first is made unprotected, and backgrounds alternate, with index 0 getting alternativeColor2
     * and index 1 getting alternativeColor1.
     */
    final public void repaintRolesPanels() {
        internalPanel.removeAll();
        containerPannel.validate();
        NumericalRolePanel last = null;
        for (int i = 0; i < panels.size(); i++) {
            last = panels.get(i);
            last.setAsLastPanel(false);
            if (i > 0) {
                last.setProtected(false);
            }
            internalPanel.add(last);

            if (i % 2 != 0) {
                panels.get(i).setBackground(StyleProvider.alternativeColor1);
            } else {
                panels.get(i).setBackground(StyleProvider.alternativeColor2);
            }
            last.validate();
        }
        last.setAsLastPanel(true);
        // Only with exactly two panels is the last one protected, keeping the minimum lower and
        // upper pair.
        if (panels.size() == 2) {
            last.setProtected(true);
        }
        last.validate();
        // The closing row continues the colour pattern: with 3 panels it sits at index 3 and gets
        // alternativeColor1.
        PiuInfinito piuInfinito=new PiuInfinito();
        internalPanel.add(piuInfinito);
        if (panels.size() % 2 != 0) {
            piuInfinito.setBackground(StyleProvider.alternativeColor1);
        } else {
            piuInfinito.setBackground(StyleProvider.alternativeColor2);
        }

        // Every layout change rechecks whether the editor may be saved.
        aggiorna(true);
        containerPannel.refreshContenitori();


    }

    /**
     * Does not stop at the first failure, so isCorrect runs on every panel.
     */
    private boolean checkFormat() {
        boolean comeVa = true;
        for (NumericalRolePanel panel : panels) {
            if (!panel.isCorrect()) {
                comeVa = false;
            }
        }
        return comeVa;
    }

    /**
     * The loop starts at index 1, so the first panel's limit is never compared. With limits 10,
     * 10, 20 at indices 1 to 3, index 2 is marked inconsistent because 10 <= 10, and index 3
     * compares 20 with 10 and is consistent. lastValue advances even after a failure, so each
     * panel is checked only against the one before it.
     */
    private boolean controllaInterDipendenza() {
        if (!checkFormat()) {
            return false;
        }
        boolean corretto = true;
        double lastValue = Double.NEGATIVE_INFINITY;
        for (int i = 1; i < panels.size(); i++) {
            if (panels.get(i).getLimitValue() <= lastValue) {
                panels.get(i).setConsistent(false);
                corretto = false;
            } else {
                panels.get(i).setConsistent(true);
            }
            lastValue = panels.get(i).getLimitValue();
        }
        setReports(corretto);
        return corretto;
    }

    /**
     * Passing false disables saving at once, without running the checks.
     */
    public void aggiorna(boolean singleRoleIntegrity) {
        if (!singleRoleIntegrity) {
            containerPannel.setSavable(false);
            return;
        }
        containerPannel.setSavable(controllaInterDipendenza());
    }

    public ArrayList<NumericalRolePanel> getPanels() {
        return panels;
    }

    public void setPanels(ArrayList<NumericalRolePanel> panels) {
        this.panels = panels;
    }

    /**
     * When invalid, every panel's report is cleared. When valid, the moderator's values are shared
     * out among the panels, each value going to the first panel that matches it.
     */
    public void setReports(boolean isValid) {
        if (!isValid) {
            for (NumericalRolePanel pannello : panels) {
                pannello.unsetReport();
            }
            return;
        }
        Moderator moderator = applicationEventWorker.getIDataFunction().getModerator(moderatorrecode.getModeratorId());
        List<Moderatorvalue> allModeratorValuesOfModerator = applicationEventWorker.getIDataFunction().getAllModeratorValuesOfModerator(moderatorrecode.getModeratorId());
        // The total is taken before any values are removed, so each panel reports its count out of
        // all values.
        int size = allModeratorValuesOfModerator.size();


        List<NumericalRolePanel> pannelli = new ArrayList<NumericalRolePanel>();
        pannelli.addAll(panels);

        // Panels are visited from last to first, so a value matched by several ranges is credited
        // to the highest one.
        Collections.reverse(pannelli);
        for (NumericalRolePanel pannello : pannelli) {

            ArrayList<String> studiesNames = new ArrayList<String>();
            int volte = 0;
            List<Moderatorvalue> daTogliere = new ArrayList<Moderatorvalue>();
            for (Moderatorvalue mv : allModeratorValuesOfModerator) {
                try {
                    // Integer or continuous values are tested according to the moderator type, and
                    // a value that is null for that type is never counted; if getRole throws, the
                    // error is printed and the value is skipped for this panel only.
                    if ((moderator.getModeratortype() == Moderator.integerType && mv.getIntegervalue() != null && pannello.getRole().match(mv.getIntegervalue())) || moderator.getModeratortype() == Moderator.continuousType && mv.getContinuousvalue() != null && pannello.getRole().match(mv.getContinuousvalue())) {
                        volte++;
                        studiesNames.add(ModeratorsAdvancedFunctions.getCompleteNameOfModeratorValue(mv, applicationEventWorker));
                        daTogliere.add(mv);
                    }
                } catch (Exception ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
            // Values already counted are no longer offered to the panels that come earlier in the
            // list.
            allModeratorValuesOfModerator.removeAll(daTogliere);
            String tooltip = "<html>";
            String pre = "";
            for (String s : studiesNames) {
                tooltip += pre + s;
                pre = "<br/>";
            }

            // For example, with 5 values of which this panel matches A and B, it gets setReport(2,
            // 5, "<html>A<br/>B</html>").
            pannello.setReport(volte, size, tooltip + "</html>");

        }

    }
}
