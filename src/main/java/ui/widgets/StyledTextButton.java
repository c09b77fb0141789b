/*
 * A button with a centred label whose font colour follows the button state and whose text can be
 * drawn through an optional shader. The main constructor sets the style before the label exists,
 * so setStyle updates the label only once it has been built. draw picks a font colour each frame
 * from the TextButtonStyle and writes it into the label's style before the children draw. The skin
 * constructor looks the style up by name and keeps the skin.
 */
package ui.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.utils.Align;

public class StyledTextButton extends Button {

    /**
     * Fixed at construction; getText returns this value, not the label's current text.
     */
    private String text;
    private TextButtonStyle textStyle;
    private final Label label;

    public StyledTextButton(String text, Skin skin, String styleName, ShaderProgram shader) {
        this(text, skin.get(styleName, TextButtonStyle.class), shader);
        setSkin(skin);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color fontColor = null;
        // Priority: the disabled colour when disabled and set; otherwise pressed, then checked
        // (checkedOver while hovering, if set), then over, then the plain font colour. For
        // example, a checked, hovered button with checkedOverFontColor set uses that colour.
        if (!isDisabled() || textStyle.disabledFontColor == null) {
            if (isPressed() && textStyle.downFontColor != null) {
                fontColor = textStyle.downFontColor;
            } else if (isChecked() && textStyle.checkedFontColor != null) {
                fontColor = (!isOver() || textStyle.checkedOverFontColor == null) ? textStyle.checkedFontColor : textStyle.checkedOverFontColor;
            } else if (isOver() && textStyle.overFontColor != null) {
                fontColor = textStyle.overFontColor;
            } else {
                fontColor = textStyle.fontColor;
            }
        } else {
            fontColor = textStyle.disabledFontColor;
        }
        // A null choice, such as a style without fontColor, leaves the label's previous colour in
        // place.
        if (fontColor != null) {
            label.getStyle().fontColor = fontColor;
        }
        super.draw(batch, parentAlpha);
    }

    @Override
    public void setStyle(ButtonStyle style) {
        // Accepts only non-null TextButtonStyles; the label update writes into the label's own
        // LabelStyle object and then reapplies it.
        if (style == null) {
            throw new NullPointerException("style cannot be null");
        } else if (style instanceof TextButtonStyle) {
            super.setStyle(style);
            textStyle = (TextButtonStyle) style;
            // The label is still null when the main constructor calls setStyle, because setStyle
            // runs before the label is created.
            Label label = this.label;
            if (label != null) {
                LabelStyle labelStyle = label.getStyle();
                labelStyle.font = textStyle.font;
                labelStyle.fontColor = textStyle.fontColor;
                label.setStyle(labelStyle);
            }
        } else {
            throw new IllegalArgumentException("style must be a TextButtonStyle.");
        }
    }

    @Override
    public TextButtonStyle getStyle() {
        return textStyle;
    }

    public StyledTextButton(String text, TextButtonStyle style, final ShaderProgram shader) {
        setStyle(style);
        textStyle = style;
        this.text = text;
        // Each button gets its own LabelStyle, so the colour that draw writes every frame does not
        // leak to other buttons sharing the TextButtonStyle.
        final LabelStyle labelStyle = new LabelStyle(style.font, style.fontColor);
        label = new Label(text, labelStyle) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // The shader is swapped in only around the label's own draw, and setShader(null)
                // afterwards returns the batch to its default shader.
                if (shader != null) {
                    batch.setShader(shader);
                }
                super.draw(batch, parentAlpha);
                if (shader != null) {
                    batch.setShader(null);
                }
            }
        };
        label.setAlignment(Align.center);
        // The label fills the button's single cell, and the size is taken from the preferred size
        // once the label has been added.
        add(label).expand().fill();
        setSize(getPrefWidth(), getPrefHeight());
    }

    public Label getLabel() {
        return label;
    }

    public String getText() {
        return text;
    }
}
