/*
 * Button group that checks a member by its position in the order the buttons were added; an index
 * outside that range fails in the lookup on the array.
 */
package ui.widgets;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;

public class CheckableButtonGroup extends ButtonGroup<Button> {

    public void checkButton(int index) {
        Button button = getButtons().get(index);
        button.setChecked(true);
    }
}
