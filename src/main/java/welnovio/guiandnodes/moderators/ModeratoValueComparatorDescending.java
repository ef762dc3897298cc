/*
 * Reverses the ascending order by negating its result, so nulls come first and larger values
 * precede smaller ones.
 */
package welnovio.guiandnodes.moderators;

import java.util.Comparator;

import metaanalysis.core.persistence.Moderatorvalue;

public class ModeratoValueComparatorDescending extends ModeratoValueComparatorAscending implements Comparator<Moderatorvalue> {

  @Override
   public int compare(Moderatorvalue first, Moderatorvalue second) {
       return -1*super.compare(first, second);
   }
   
    
}
