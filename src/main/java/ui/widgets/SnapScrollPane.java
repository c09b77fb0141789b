/*
 * Pages live in one Table, and layout sizes each of its cells to the pane. act turns any pan or
 * fling into a pending snap, which it applies on the first frame with neither.
 */
package ui.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Horizontal pager: each page is as large as the pane, with spacing between pages. Once a drag
 * and its fling end, it settles on the nearest page.
 */
public class SnapScrollPane extends ScrollPane {
    private final Table pages;
    private final float spacing;
    private boolean snapPending;

    public SnapScrollPane(float spacing) {
        super(null);
        this.spacing = spacing;
        pages = new Table();
        pages.defaults().space(spacing);
        setActor(pages);
    }

    public void addPage(Actor page) {
        pages.add(page);
    }

    public void scrollToPage(Actor page) {
        setScrollX(page.getX());
    }

    public int getCurrentPage() {
        // Example: width 400, spacing 20 and scrollX 650 give round(650 / 420) = 2, which is then
        // clamped to the last page index.
        int page = Math.round(getScrollX() / (getWidth() + spacing));
        // With no pages the upper bound is -1, and max still returns 0.
        return Math.max(0, Math.min(page, pages.getCells().size - 1));
    }

    public void snap() {
        snapPending = true;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Re-arming the snap on each frame while moving delays it until the fling has stopped.
        if (isPanning() || isFlinging()) {
            snapPending = true;
        } else if (snapPending) {
            snapPending = false;
            setScrollX(getCurrentPage() * (getWidth() + spacing));
        }
    }

    @Override
    public void layout() {
        for (Cell cell : pages.getCells()) {
            cell.size(getWidth(), getHeight());
        }
        pages.invalidate();
        super.layout();
    }
}
