/*
 * Contract for applying a DivStateData against a raw list of state paths.
 */
package view.transition;

import java.util.List;

import model.DivData;

public interface StateApplier {
    void apply(DivData.DivStateData divStateData, List list);
}
