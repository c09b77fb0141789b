package view.transition;

import div.Div2View;
import div.DivBinder;

import android.view.View;

import widget.ViewSnapshot;

import model.DivData;
import model.DivNode;

import path.DivPath;
import path.PathResolver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

// Represents state applying mechanism for a set of state paths
public final class DivStateApplier implements StateApplier {
    private final Div2View divView;
    private final DivBinder divBinder;

    public DivStateApplier(Div2View div2View, DivBinder divBinder) {
        this.divView = div2View;
        this.divBinder = divBinder;
    }

    /**
     * Binds each distinct view reached by a non-empty path to its container node. If none matched,
     * it binds the root view under the state's id.
     */
    @Override // StateApplier
    public void apply(DivData.DivStateData divStateData, List list) {
        // Retrieve the root view of the divView and the root node of the stateData
        View view = this.divView.getChildAt(0);
        DivNode node = divStateData.div;
        // Convert the paths to DivPaths and filter out the empty ones

        List<DivPath> nonEmptyPaths = new ArrayList<>();
        for (DivPath path : PathResolver.INSTANCE.resolveAll(list)) {
            // Empty paths are dropped before resolving.
            if (!path.isEmpty()) {
                nonEmptyPaths.add(path);
            }
        }
        // Iterate over the paths to find the corresponding views and nodes
        Set<ViewSnapshot> boundViews = new LinkedHashSet<>();
        // The set ensures each view is bound at most once, even when several paths resolve to it.
        for (DivPath divPath : nonEmptyPaths) {
            // Resolve the view and node corresponding to the current path
            ViewSnapshot resolveView = PathResolver.INSTANCE.resolveView(view, divPath);
            DivNode resolveNode = PathResolver.INSTANCE.resolveNode(node, divPath);
            // Only container nodes are bound; paths ending at other node kinds are skipped.
            DivNode.DivContainer divContainer = resolveNode instanceof DivNode.DivContainer ? (DivNode.DivContainer) resolveNode : null;
            // Skip the path if the view or node is null or already processed
            if (resolveView != null && divContainer != null && !boundViews.contains(resolveView)) {
                // Call divBinder to bind the view to the corresponding node
                this.divBinder.bind(resolveView, divContainer, this.divView, divPath.getPathIds());
                // Mark the view as processed
                boundViews.add(resolveView);
            }
        }
        // If no view was bound, bind the root view with the path of the state
        if (boundViews.isEmpty()) {
            // Fallback when nothing was bound. finish runs after either branch.
            this.divBinder.bind(view, node, this.divView, DivPath.PathKind.of(divStateData.stateId));
        }
        // Finish the bind process
        this.divBinder.finish();
    }
}
