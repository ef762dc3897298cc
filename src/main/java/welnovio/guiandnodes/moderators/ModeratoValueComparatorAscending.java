/*
 * Orders moderator values ascending by the value field that matches the moderator type, with null
 * values placed after all non-null ones.
 */
package welnovio.guiandnodes.moderators;

import java.util.Comparator;

import metaanalysis.core.persistence.Moderator;
import metaanalysis.core.persistence.Moderatorvalue;

public class ModeratoValueComparatorAscending implements Comparator<Moderatorvalue> {

    
    @Override
    public int compare(Moderatorvalue first, Moderatorvalue second) {

        // The type is read from the first value only, so both values are expected to share a type;
        // for example, categorical "b" against a null categorical value returns -1, putting "b"
        // first.
        if(first.getModeratortype().intValue() == Moderator.categoricalType){

            if(first.getCategoricalvalue() == null && second.getCategoricalvalue() == null) return 0;
            
            if(first.getCategoricalvalue() == null) return 1;
            
            if(second.getCategoricalvalue() == null) return -1;

            return first.getCategoricalvalue().compareTo(second.getCategoricalvalue());
            
        } else if(first.getModeratortype().intValue() == Moderator.integerType){

            if(first.getIntegervalue() == null && second.getIntegervalue() == null) return 0;
            
            if(first.getIntegervalue() == null) return 1;
            
            if(second.getIntegervalue() == null) return -1;            
            
            return first.getIntegervalue().compareTo(second.getIntegervalue());
                    
        } else if(first.getModeratortype().intValue() == Moderator.continuousType){

            if(first.getContinuousvalue() == null && second.getContinuousvalue() == null) return 0;
            
            if(first.getContinuousvalue() == null) return 1;
            
            if(second.getContinuousvalue() == null) return -1;            
            
            return  first.getContinuousvalue().compareTo(second.getContinuousvalue());
            
        }
        
        // A type outside the three handled ones makes every pair compare as equal.
        return 0;
        

    }
    
    
 
    
}
