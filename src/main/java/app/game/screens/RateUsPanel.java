/*
 * Full-screen about page with a header back button, the app logo, a thank-you image and a button
 * that opens the store page through game.shareActions. The constructor builds the layout once and
 * leaves the panel transparent and untouchable; fadeIn and fadeOut then toggle its visibility, its
 * touch and MainMenuScreen.isAboutOpen.
 */
package app.game.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import app.editor.MainMenuScreen;
import app.ui.ClickSoundPlayer;
import app.ui.ScreenScale;
import app.ui.UiAssets;
import core.ActionHandler;

public class RateUsPanel extends Group {
	
    private Table contentTable;
    private Skin skin;
    private ImageButton backButton;
    private ImageButton reviewButton;
    private Image backgroundImage;
    private ActionHandler game;
    
    /**
     * The shared skin is read before buildLayout, which needs it for both buttons.
     */
    public RateUsPanel(ActionHandler game) {
    	
        skin = ActionHandler.skin;
        this.game = game;
        setPosition(0, 0);
        buildLayout();
        // Touch and alpha are turned off only after the layout is built, so the panel exists but
        // stays hidden until fadeIn.
        setTouchable(Touchable.disabled);
        setColor(getColor().r, getColor().g, getColor().b, 0.0F);
    }
    
    private void buildLayout() {
    	
        contentTable = new Table();
        contentTable.pad(0);
        backgroundImage = new Image(UiAssets.instance.whitePatch);
        backgroundImage.setSize(ScreenScale.screenWidth, ScreenScale.screenHeight);
        backgroundImage.setColor(1, 1, 1, 1.5F);
        Table headerTable = new Table();
        headerTable.pad(0);
        headerTable.setBackground(new NinePatchDrawable(UiAssets.instance.whitePatch));
        headerTable.setColor(1, 0.6745098F, 0.05490196F, 1);
        backButton = new ImageButton(skin, "button_menu_back_Style");
        backButton.getImageCell().expand().fill();
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playMenuClick();
                // The back button closes the panel with the fade rather than switching screens.
                RateUsPanel.this.fadeOut();
            }
        });
        Image headerTitleImage = new Image(UiAssets.instance.aboutTitleRegion);
        // This size is only a starting value; the header cell below sets the title's final size
        // during layout.
        headerTitleImage.setSize(headerTitleImage.getWidth() * ScreenScale.scaleX, ScreenScale.screenHeight * 0.095F);
        Table bodyTable = new Table();
        bodyTable.pad(0);
        bodyTable.padBottom(ScreenScale.screenHeight * 0.205F);
        Image logoNameImage = new Image(UiAssets.instance.logoAppNameRegion);
        Image logoIconImage = new Image(UiAssets.instance.logoIconRegion);
        Image thankYouImage = new Image(UiAssets.instance.thankYouTitleRegion);
        reviewButton = new ImageButton(skin, "button_review_us_Style");
        reviewButton.getImageCell().expand().fill();
        reviewButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                ClickSoundPlayer.playMenuClick();
                // The panel stays open after the store page is opened; only the back button closes
                // it.
                RateUsPanel.this.game.shareActions.openStorePage();
            }
        });
        // The back button is a square 9.5% of screen height tall; the title is offset by a
        // negative bottom pad of 0.75% of that height.
        headerTable.add(backButton).size(ScreenScale.screenHeight * 0.095F).padLeft(ScreenScale.screenHeight * 0.005F).left();
        headerTable.add(headerTitleImage).size(ScreenScale.scaleY * 198.69F, ScreenScale.scaleY * 28.12F).expandX().left().padLeft(ScreenScale.scaleX * 15).padBottom((-ScreenScale.screenHeight) * 0.0075F);
        // Body images scale both sides by scaleY, so they keep their aspect ratio whatever the
        // screen's width.
        bodyTable.add(logoNameImage).size(ScreenScale.scaleY * 282.80002F, ScreenScale.scaleY * 108.8F).expandX().top().padTop(ScreenScale.screenHeight * 0.1F);
        bodyTable.row();
        bodyTable.add(logoIconImage).size(ScreenScale.scaleY * 129.6F, ScreenScale.scaleY * 81.6F).expandX().fillY().top().padTop((ScreenScale.screenHeight * 20) / 800.0F);
        bodyTable.row();
        // expand gives the thank-you image the spare vertical space, placing it centered between
        // the icon and the review button.
        bodyTable.add(thankYouImage).size(ScreenScale.scaleY * 310.4F, ScreenScale.scaleY * 63.600002F).expand().center();
        bodyTable.row();
        bodyTable.add(reviewButton).size(ScreenScale.scaleY * 285.2F, ScreenScale.scaleY * 77.6F).fill().padTop(ScreenScale.screenHeight * 0.0055F);
        
        // The header takes 10.5% and the body the other 89.5% of the screen height, so together
        // they fill it.
        contentTable.add(headerTable).fillX().height(ScreenScale.screenHeight * 0.105F).top();
        contentTable.row();
        contentTable.add(bodyTable).expand().size(ScreenScale.screenWidth, ScreenScale.screenHeight * 0.895F).top();
        contentTable.setSize(ScreenScale.screenWidth, ScreenScale.screenHeight);
        // Layout runs once here, after the table has its final size.
        contentTable.layout();
        contentTable.invalidate();
        // The background is added first so it draws behind the content.
        addActor(backgroundImage);
        addActor(contentTable);
    }
    
    /**
     * Jumps to half alpha, then fades to 0 over 0.25 s. Touch is disabled at once, so the fading
     * panel cannot be tapped, and the open flag is cleared.
     */
    public void fadeOut() {
        addAction(Actions.sequence(Actions.alpha(0.5F), Actions.parallel(Actions.alpha(0.0F, 0.25F))));
        setTouchable(Touchable.disabled);
        MainMenuScreen.isAboutOpen = false;
    }
    
    /**
     * Starts at half alpha and fades to 1 over 0.25 s, mirroring fadeOut; touch is enabled at
     * once, so taps work during the fade.
     */
    public void fadeIn() {
        addAction(Actions.sequence(Actions.alpha(0.5F), Actions.parallel(Actions.alpha(1.0F, 0.25F))));
        setTouchable(Touchable.enabled);
        MainMenuScreen.isAboutOpen = true;
    }
}
