/*
 * Holds the app's shared UI resources in one static instance. loadAssets queues two texture
 * atlases and three sounds on the given AssetManager and blocks until they load. It then picks a
 * UI scale from the screen's aspect ratio, builds the font and named regions, and parses a JSON
 * config decrypted from an internal file. Next it builds a Skin from both atlases, creating each
 * style field and registering it under a string name, and rescales the atlases' nine-patches to
 * the screen. Other code reads these public fields or the skin, so none of them is usable before
 * loadAssets returns, and dispose releases the textures and sounds behind them.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

public class UiAssets {

    /**
     * Kept from loadAssets for findRegion lookups and for the scalePatches pass; both belong to
     * assetManager and go away with it.
     */
    private TextureAtlas uiAtlas, ui2Atlas;

    /**
     * Decrypts the whole buffer in one doFinal call and decodes the plaintext as UTF-8. A wrong
     * key usually surfaces as BadPaddingException, and input whose length is not a multiple of 16
     * bytes as IllegalBlockSizeException.
     */
    public static String decrypt(byte[] data, SecretKey key) throws UnsupportedEncodingException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException
    {
        // ECB with PKCS5 padding: each 16-byte block is decrypted on its own, and doFinal strips
        // the padding from the last block.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decrypted = cipher.doFinal(data);
        // Passing the charset by name is why UnsupportedEncodingException appears in the throws
        // list.
        return new String(decrypted, "UTF-8");
    }

    public static String decryptString(String fileName)
    {
        // Stays empty unless both the file read and the decryption succeed, because any Exception
        // below is caught and dropped.
        String content = "";
        try {
            // AES accepts only 16, 24 or 32 key bytes; any other length makes init throw
            // InvalidKeyException, and the result stays empty.
            SecretKey aesKey = createAesKey("AES_KEY_16_BYTES");
            content = decrypt(Gdx.files.internal(fileName).readBytes(), aesKey);
        } catch (Exception unused) {
        }
        return content;
    }

    /**
     * Uses the string's bytes in the platform default charset directly as key material, with no
     * hashing or derivation, so the key length equals the byte length.
     */
    public static SecretKey createAesKey(String content)
    {
        return new SecretKeySpec(content.getBytes(), "AES");
    }

    /**
     * Each int is read by Color as RGBA8888, with red in the top byte and alpha in the lowest; the
     * array holds 22 entries.
     */
    public Color[] palette = {
            new Color(0xFFFFFFFF), new Color(0xF1C3C2FF), new Color(0xFFD6C0FF), new Color(0xFFDE96FF), new Color(0xEEBE36FF),
            new Color(0xCCEFB2FF), new Color(0xBBC918FF), new Color(0x419137FF), new Color(0x00DABDFF), new Color(0xA9D6F2FF),
            new Color(0x4CD5F6FF), new Color(0x4080C8FF), new Color(0xE2A5E4FF), new Color(0xA252ABFF), new Color(0xF65455FF),
            new Color(0xF483ACFF), new Color(0xD2B3F4FF), new Color(0xE3E3E1FF), new Color(0xAFB3BBFF), new Color(0x52555BFF),
            new Color(0x3D3D55FF), new Color(0xFF)
    };

    /**
     * Ten names, each with a matching button_category_<name> style registered in buildSkin; the
     * order here differs from the order in which those styles are built.
     */
    public String[] categoryNames = {
            "popular", "all", "fashion", "people",
            "animals", "fantasy", "nature", "food", "cars", "other"
    };

    /**
     * Created eagerly when the class loads; its asset fields stay null until loadAssets runs on
     * it.
     */
    public static UiAssets instance = new UiAssets();

    /**
     * buildSkin reads the atlases through instance.assetManager rather than this field, so
     * loadAssets has to be called on instance for the skin to find them.
     */
    public AssetManager assetManager;

    /**
     * Built in loadAssets from a mipmapped texture made outside assetManager, which is why dispose
     * frees that texture separately.
     */
    public BitmapFont font;
    public TextureRegion logoAppNameRegion;
    public TextureRegion logoIconRegion;
    public TextureRegion menuLogoRegion;
    public TextureRegion aboutTitleRegion, mainTitleRegion, myWorksTitleRegion, thankYouTitleRegion,
                         saveAndShareTitleRegion, backgroundTitleRegion, saveTitleRegion, savePhotoTitleRegion;
    public TextureRegion categoryPanelRegion;
    public Skin skin;
    public Label.LabelStyle labelStyle;
    public TextButton.TextButtonStyle skinButtonStyle;
    public Button.ButtonStyle colorBgButtonStyle;
    public ImageButton.ImageButtonStyle startButtonStyle,
            shareButtonStyle, rateButtonStyle, eraserButtonStyle, brushButtonStyle, modeButtonStyle,
            helpButtonStyle, changeBackgroundButtonStyle, viewAllButtonStyle, menuButtonStyle,
            myWorksMiniButtonStyle, feedbackButtonStyle, reviewButtonStyle, reviewUsButtonStyle,
            zoomInButtonStyle, zoomOutButtonStyle, menuBackButtonStyle, nextButtonStyle, saveButtonStyle, smallShareButtonStyle,
            backButtonStyle, editButtonStyle, deleteButtonStyle, instagramButtonStyle, aboutButtonStyle,
            myWorksButtonStyle, savePhotoButtonStyle, saveVideoButtonStyle, galleryImageButtonStyle, checkboxStyle;
    public ImageButton.ImageButtonStyle animalsCategoryButtonStyle,
            carsCategoryButtonStyle,
            fantasyCategoryButtonStyle,
            foodCategoryButtonStyle,
            natureCategoryButtonStyle,
            fashionCategoryButtonStyle,
            allCategoryButtonStyle,
            popularCategoryButtonStyle,
            otherCategoryButtonStyle,
            peopleCategoryButtonStyle;
    public ImageButton.ImageButtonStyle menuShareButtonStyle;

    /**
     * Loaded and owned by assetManager, so they become invalid once dispose runs.
     */
    public Sound buttonSound, selectSound, completeSound;

    /**
     * Taken from the skin's cache, so if scalePatches rescales the patch registered under the same
     * name, these references see the change too.
     */
    public NinePatch galleryImagePatch, galleryImagePressedPatch;
    public NinePatch whitePatch, grayLinePatch, gameLinePatch;

    /**
     * Parsed in loadAssets from whatever text decryptString returns.
     */
    public JsonValue jsonConfig;

    /**
     * Needs the font set and both atlases loaded, so loadAssets calls it only after those steps.
     * getDrawable turns an atlas region into a drawable (a nine-patch when the region has split
     * data), registers it under the region name, and throws if no such name exists. Each style is
     * then added under a string name for later skin lookups.
     */
    private void buildSkin()
    {
        skin = new Skin();

        // addRegions registers each region under its own name, so a name in the second atlas
        // replaces the same name from the first.
        skin.addRegions(instance.assetManager.get("ui/ui_1080.txt", TextureAtlas.class));
        skin.addRegions(instance.assetManager.get("ui/ui2_1080.txt", TextureAtlas.class));

        labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        // Skin lookups must use the registered string, here label_Style, not the field name; the
        // same holds for every style below.
        skin.add("label_Style", labelStyle);


        // Only an up image is set, so this button shows no pressed or checked change.
        startButtonStyle = new ImageButton.ImageButtonStyle();
        startButtonStyle.imageUp = skin.getDrawable("color");
        skin.add("button_start_Style", startButtonStyle);

        shareButtonStyle = new ImageButton.ImageButtonStyle();
        shareButtonStyle.imageUp = skin.getDrawable("button_share");
        shareButtonStyle.imageDown = skin.getDrawable("button_share_pressed");
        skin.add("button_share_Style", shareButtonStyle);

        rateButtonStyle = new ImageButton.ImageButtonStyle();
        rateButtonStyle.imageUp = skin.getDrawable("button_rate");
        rateButtonStyle.imageDown = skin.getDrawable("button_rate_pressed");
        skin.add("button_rate_Style", rateButtonStyle);

        // Text button over the plain color drawable; checked swaps to color_selected, so it acts
        // as a toggle when the button is checkable.
        skinButtonStyle = new TextButton.TextButtonStyle();
        skinButtonStyle.up = skin.getDrawable("color");
        skinButtonStyle.checked = skin.getDrawable("color_selected");
        skinButtonStyle.font = font;
        skin.add("button_skin_Style", skinButtonStyle);

        colorBgButtonStyle = new Button.ButtonStyle();
        colorBgButtonStyle.up = skin.getDrawable("color");
        colorBgButtonStyle.checked = skin.getDrawable("color_selected");
        skin.add("button_colorBG_Style", colorBgButtonStyle);

        // imageChecked is shown while the button is checked and not pressed; pressing always shows
        // imageDown.
        eraserButtonStyle = new ImageButton.ImageButtonStyle();
        eraserButtonStyle.imageUp = skin.getDrawable("button_eraser");
        eraserButtonStyle.imageDown = skin.getDrawable("button_eraser_pressed");
        eraserButtonStyle.imageChecked = skin.getDrawable("button_double_eraser");
        skin.add("button_eraser_Style", eraserButtonStyle);

        brushButtonStyle = new ImageButton.ImageButtonStyle();
        brushButtonStyle.imageUp = skin.getDrawable("button_brush");
        brushButtonStyle.imageDown = skin.getDrawable("button_brush_pressed");
        skin.add("button_brush_Style", brushButtonStyle);

        // Up and checked use different images, so the check state is visible; a press shows the
        // double-finger pressed image in both states.
        modeButtonStyle = new ImageButton.ImageButtonStyle();
        modeButtonStyle.imageUp = skin.getDrawable("button_single_finger");
        modeButtonStyle.imageDown = skin.getDrawable("button_double_finger_pressed");
        modeButtonStyle.imageChecked = skin.getDrawable("button_double_finger");
        skin.add("button_mode_Style", modeButtonStyle);

        helpButtonStyle = new ImageButton.ImageButtonStyle();
        helpButtonStyle.imageUp = skin.getDrawable("button_help");
        skin.add("button_help_Style", helpButtonStyle);

        // Only this style sets imageCheckedDown, so pressing it while checked shows a separate
        // image instead of imageDown.
        changeBackgroundButtonStyle = new ImageButton.ImageButtonStyle();
        changeBackgroundButtonStyle.imageUp = skin.getDrawable("button_changeBG");
        changeBackgroundButtonStyle.imageDown = skin.getDrawable("button_changeBG_pressed");
        changeBackgroundButtonStyle.imageChecked = skin.getDrawable("button_changeBG_checked");
        changeBackgroundButtonStyle.imageCheckedDown = skin.getDrawable("button_changeBG_checked_pressed");
        skin.add("button_changeBG_Style", changeBackgroundButtonStyle);

        // imageDisabled is shown whenever the button is disabled and overrides every other state;
        // the zoom styles below work the same way.
        viewAllButtonStyle = new ImageButton.ImageButtonStyle();
        viewAllButtonStyle.imageUp = skin.getDrawable("button_view_all");
        viewAllButtonStyle.imageDown = skin.getDrawable("button_view_all_pressed");
        viewAllButtonStyle.imageDisabled = skin.getDrawable("button_view_all_disable");
        skin.add("button_view_all_Style", viewAllButtonStyle);

        zoomInButtonStyle = new ImageButton.ImageButtonStyle();
        zoomInButtonStyle.imageUp = skin.getDrawable("button_zoom_in");
        zoomInButtonStyle.imageDown = skin.getDrawable("button_zoom_in_pressed");
        zoomInButtonStyle.imageDisabled = skin.getDrawable("button_zoom_in_disable");
        skin.add("button_zoom_in_Style", zoomInButtonStyle);

        zoomOutButtonStyle = new ImageButton.ImageButtonStyle();
        zoomOutButtonStyle.imageUp = skin.getDrawable("button_zoom_out");
        zoomOutButtonStyle.imageDown = skin.getDrawable("button_zoom_out_pressed");
        zoomOutButtonStyle.imageDisabled = skin.getDrawable("button_zoom_out_disable");
        skin.add("button_zoom_out_Style", zoomOutButtonStyle);

        menuButtonStyle = new ImageButton.ImageButtonStyle();
        menuButtonStyle.imageUp = skin.getDrawable("button_menu");
        menuButtonStyle.imageDown = skin.getDrawable("button_menu_pressed");
        skin.add("button_menu_Style", menuButtonStyle);

        myWorksMiniButtonStyle = new ImageButton.ImageButtonStyle();
        myWorksMiniButtonStyle.imageUp = skin.getDrawable("button_my_works_mini");
        myWorksMiniButtonStyle.imageDown = skin.getDrawable("button_my_works_mini_pressed");
        skin.add("button_my_works_mini_Style", myWorksMiniButtonStyle);

        reviewButtonStyle = new ImageButton.ImageButtonStyle();
        reviewButtonStyle.imageUp = skin.getDrawable("button_review");
        reviewButtonStyle.imageDown = skin.getDrawable("button_review_pressed");
        skin.add("button_review_Style", reviewButtonStyle);

        reviewUsButtonStyle = new ImageButton.ImageButtonStyle();
        reviewUsButtonStyle.imageUp = skin.getDrawable("button_review_us");
        reviewUsButtonStyle.imageDown = skin.getDrawable("button_review_us_pressed");
        skin.add("button_review_us_Style", reviewUsButtonStyle);

        nextButtonStyle = new ImageButton.ImageButtonStyle();
        nextButtonStyle.imageUp = skin.getDrawable("button_next");
        nextButtonStyle.imageDown = skin.getDrawable("button_next_pressed");
        skin.add("button_next_Style", nextButtonStyle);

        saveButtonStyle = new ImageButton.ImageButtonStyle();
        saveButtonStyle.imageUp = skin.getDrawable("button_save");
        saveButtonStyle.imageDown = skin.getDrawable("button_save_pressed");
        skin.add("button_save_Style", saveButtonStyle);

        instagramButtonStyle = new ImageButton.ImageButtonStyle();
        instagramButtonStyle.imageUp = skin.getDrawable("button_instagram");
        instagramButtonStyle.imageDown = skin.getDrawable("button_instagram_pressed");
        skin.add("button_instagram_Style", instagramButtonStyle);

        myWorksButtonStyle = new ImageButton.ImageButtonStyle();
        myWorksButtonStyle.imageUp = skin.getDrawable("button_my_works");
        myWorksButtonStyle.imageDown = skin.getDrawable("button_my_works_pressed");
        skin.add("button_my_works_Style", myWorksButtonStyle);

        menuBackButtonStyle = new ImageButton.ImageButtonStyle();
        menuBackButtonStyle.imageUp = skin.getDrawable("button_menu_back");
        menuBackButtonStyle.imageDown = skin.getDrawable("button_menu_back_pressed");
        skin.add("button_menu_back_Style", menuBackButtonStyle);

        feedbackButtonStyle = new ImageButton.ImageButtonStyle();
        feedbackButtonStyle.imageUp = skin.getDrawable("button_feedback");
        skin.add("button_feedback_Style", feedbackButtonStyle);

        aboutButtonStyle = new ImageButton.ImageButtonStyle();
        aboutButtonStyle.imageUp = skin.getDrawable("button_about");
        aboutButtonStyle.imageDown = skin.getDrawable("button_about_pressed");
        skin.add("button_about_Style", aboutButtonStyle);

        backButtonStyle = new ImageButton.ImageButtonStyle();
        backButtonStyle.imageUp = skin.getDrawable("button_back");
        backButtonStyle.imageDown = skin.getDrawable("button_back_pressed");
        skin.add("button_back_Style", backButtonStyle);

        editButtonStyle = new ImageButton.ImageButtonStyle();
        editButtonStyle.imageUp = skin.getDrawable("button_edit");
        editButtonStyle.imageDown = skin.getDrawable("button_edit_pressed");
        skin.add("button_edit_Style", editButtonStyle);

        deleteButtonStyle = new ImageButton.ImageButtonStyle();
        deleteButtonStyle.imageUp = skin.getDrawable("button_delete");
        deleteButtonStyle.imageDown = skin.getDrawable("button_delete_pressed");
        skin.add("button_delete_Style", deleteButtonStyle);

        smallShareButtonStyle = new ImageButton.ImageButtonStyle();
        smallShareButtonStyle.imageUp = skin.getDrawable("button_small_share");
        smallShareButtonStyle.imageDown = skin.getDrawable("button_small_share_pressed");
        skin.add("button_small_share_Style", smallShareButtonStyle);

        savePhotoButtonStyle = new ImageButton.ImageButtonStyle();
        savePhotoButtonStyle.imageUp = skin.getDrawable("button_save_photo");
        savePhotoButtonStyle.imageDown = skin.getDrawable("button_save_photo_pressed");
        skin.add("button_save_photo_Style", savePhotoButtonStyle);

        saveVideoButtonStyle = new ImageButton.ImageButtonStyle();
        saveVideoButtonStyle.imageUp = skin.getDrawable("button_save_video");
        saveVideoButtonStyle.imageDown = skin.getDrawable("button_save_video_pressed");
        skin.add("button_save_video_Style", saveVideoButtonStyle);

        // Gallery buttons use the nine-patches as backgrounds (up and down) rather than images, so
        // the frame stretches to the button's size.
        galleryImagePatch = skin.getPatch("button_gallery_image");
        galleryImagePressedPatch = skin.getPatch("button_gallery_image_pressed");
        galleryImageButtonStyle = new ImageButton.ImageButtonStyle();
        galleryImageButtonStyle.up = new NinePatchDrawable(galleryImagePatch);
        galleryImageButtonStyle.down = new NinePatchDrawable(galleryImagePressedPatch);
        skin.add("button_gallery_image_Style", galleryImageButtonStyle);

        // Up and down share the off image, so a press gives no feedback; only the checked state
        // shows the on image.
        checkboxStyle = new ImageButton.ImageButtonStyle();
        checkboxStyle.imageUp = skin.getDrawable("checkbox_background_off");
        checkboxStyle.imageDown = skin.getDrawable("checkbox_background_off");
        checkboxStyle.imageChecked = skin.getDrawable("checkbox_background_on");
        skin.add("checkbox_background_Style", checkboxStyle);

        // Kept as plain NinePatch fields for direct drawing; getPatch throws if the skin has no
        // region with that name.
        whitePatch = skin.getPatch("white");
        grayLinePatch = skin.getPatch("line_gray");
        gameLinePatch = skin.getPatch("line_game");

        // Category styles set background drawables (up, down, checked) instead of image ones, so
        // the graphic fills the whole button.
        allCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        allCategoryButtonStyle.up = skin.getDrawable("button_category_all");
        allCategoryButtonStyle.down = skin.getDrawable("button_category_all_pressed");
        allCategoryButtonStyle.checked = skin.getDrawable("button_category_all_selected");
        skin.add("button_category_all", allCategoryButtonStyle);

        animalsCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        animalsCategoryButtonStyle.up = skin.getDrawable("button_category_animals");
        animalsCategoryButtonStyle.down = skin.getDrawable("button_category_animals_pressed");
        animalsCategoryButtonStyle.checked = skin.getDrawable("button_category_animals_selected");
        skin.add("button_category_animals", animalsCategoryButtonStyle);

        carsCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        carsCategoryButtonStyle.up = skin.getDrawable("button_category_cars");
        carsCategoryButtonStyle.down = skin.getDrawable("button_category_cars_pressed");
        carsCategoryButtonStyle.checked = skin.getDrawable("button_category_cars_selected");
        skin.add("button_category_cars", carsCategoryButtonStyle);

        fantasyCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        fantasyCategoryButtonStyle.up = skin.getDrawable("button_category_fantasy");
        fantasyCategoryButtonStyle.down = skin.getDrawable("button_category_fantasy_pressed");
        fantasyCategoryButtonStyle.checked = skin.getDrawable("button_category_fantasy_selected");
        skin.add("button_category_fantasy", fantasyCategoryButtonStyle);

        foodCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        foodCategoryButtonStyle.up = skin.getDrawable("button_category_food");
        foodCategoryButtonStyle.down = skin.getDrawable("button_category_food_pressed");
        foodCategoryButtonStyle.checked = skin.getDrawable("button_category_food_selected");
        skin.add("button_category_food", foodCategoryButtonStyle);

        natureCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        natureCategoryButtonStyle.up = skin.getDrawable("button_category_nature");
        natureCategoryButtonStyle.down = skin.getDrawable("button_category_nature_pressed");
        natureCategoryButtonStyle.checked = skin.getDrawable("button_category_nature_selected");
        skin.add("button_category_nature", natureCategoryButtonStyle);

        fashionCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        fashionCategoryButtonStyle.up = skin.getDrawable("button_category_fashion");
        fashionCategoryButtonStyle.down = skin.getDrawable("button_category_fashion_pressed");
        fashionCategoryButtonStyle.checked = skin.getDrawable("button_category_fashion_selected");
        skin.add("button_category_fashion", fashionCategoryButtonStyle);

        popularCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        popularCategoryButtonStyle.up = skin.getDrawable("button_category_popular");
        popularCategoryButtonStyle.down = skin.getDrawable("button_category_popular_pressed");
        popularCategoryButtonStyle.checked = skin.getDrawable("button_category_popular_selected");
        skin.add("button_category_popular", popularCategoryButtonStyle);

        otherCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        otherCategoryButtonStyle.up = skin.getDrawable("button_category_other");
        otherCategoryButtonStyle.down = skin.getDrawable("button_category_other_pressed");
        otherCategoryButtonStyle.checked = skin.getDrawable("button_category_other_selected");
        skin.add("button_category_other", otherCategoryButtonStyle);

        peopleCategoryButtonStyle = new ImageButton.ImageButtonStyle();
        peopleCategoryButtonStyle.up = skin.getDrawable("button_category_people");
        peopleCategoryButtonStyle.down = skin.getDrawable("button_category_people_pressed");
        peopleCategoryButtonStyle.checked = skin.getDrawable("button_category_people_selected");
        skin.add("button_category_people", peopleCategoryButtonStyle);

        // Registered as button_share2_Style, a name unlike the field's, so it must be looked up by
        // that string.
        menuShareButtonStyle = new ImageButton.ImageButtonStyle();
        menuShareButtonStyle.imageUp = skin.getDrawable("button_menu_share");
        menuShareButtonStyle.imageDown = skin.getDrawable("button_menu_share_pressed");
        skin.add("button_share2_Style", menuShareButtonStyle);
    }

    /**
     * Disposes the skin, the font's texture, then assetManager; every style and region built in
     * loadAssets points into atlases obtained from that loader, so none may be drawn afterwards.
     */
    public void dispose()
    {
        skin.dispose();
        // The font texture was created directly rather than through assetManager, so it has to be
        // freed here.
        font.getRegion().getTexture().dispose();

        // Unloads the atlases and sounds loaded through the manager, which invalidates the sound
        // fields as well.
        assetManager.dispose();
    }

    /**
     * Paths passed to load must be the same strings later read back with get, here and in
     * buildSkin. Order matters: finishLoading before reading, font before buildSkin, buildSkin before
     * scalePatches.
     */
    public void loadAssets(AssetManager assetLoader)
    {
        // Kept so that dispose can release everything loaded through it; from here on this class
        // owns the manager.
        assetManager = assetLoader;

        assetLoader.load("ui/ui_1080.txt", TextureAtlas.class);
        assetLoader.load("ui/ui2_1080.txt", TextureAtlas.class);

        assetLoader.load("sounds/button.mp3", Sound.class);
        assetLoader.load("sounds/select.mp3", Sound.class);
        assetLoader.load("sounds/complete.mp3", Sound.class);

        // Blocks until every queued asset has loaded; a get before this point throws because the
        // asset is not loaded yet.
        assetLoader.finishLoading();

        // get by path alone takes its type from the assignment; the path must match a load call
        // above, or get throws.
        buttonSound = assetLoader.get("sounds/button.mp3");
        selectSound = assetLoader.get("sounds/select.mp3");
        completeSound = assetLoader.get("sounds/complete.mp3");

        // Height over width, for example 1920/1080 ≈ 1.78 on a tall phone screen.
        float screenSizeRatio = ScreenScale.screenHeight / ScreenScale.screenWidth;

        // scale steps down 0.1 for each 0.1 drop in ratio: a ratio of 1.65 gives 0.9, and
        // 2048x1536 (≈1.33) gives 0.6. Below 1.3, for example on a landscape screen, no branch
        // matches and scale keeps its prior value, 1 unless set earlier.
        if (screenSizeRatio >= 1.7f) {
            ScreenScale.scale = 1.0f;
        } else {
            if (screenSizeRatio >= 1.6f) {
                ScreenScale.scale = 0.9f;
            } else if (screenSizeRatio >= 1.5f) {
                ScreenScale.scale = 0.8f;
            } else if (screenSizeRatio >= 1.4f) {
                ScreenScale.scale = 0.7f;
            } else if (screenSizeRatio >= 1.3f) {
                ScreenScale.scale = 0.6f;
            }
        }

        // These are the same atlas objects that buildSkin adds to the skin, so scalePatches below
        // edits the patches the skin hands out.
        uiAtlas = assetLoader.get("ui/ui_1080.txt", TextureAtlas.class);
        ui2Atlas = assetLoader.get("ui/ui2_1080.txt", TextureAtlas.class);

        // The base width here is 1080, not the 480 of ScreenScale's static block: a 1080-wide
        // screen at scale 1 gives 1.0, and a 1200-wide one at 0.9 also gives 1.0. scaleY keeps its
        // height/800 value.
        ScreenScale.scaleX = 1.0f * ScreenScale.screenWidth * ScreenScale.scale / 1080f;

        // true builds mipmaps, which the MipMapLinearLinear minification filter below needs in
        // order to sample.
        Texture fontTexture = new Texture(Gdx.files.internal("fonts/font.png"), true);
        fontTexture.setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
        // flip false keeps the font's y axis pointing up, matching libGDX's default coordinates.
        font = new BitmapFont(Gdx.files.internal("fonts/font.fnt"), new TextureRegion(fontTexture), false);
        // Glyph positions are not rounded to whole pixels, so text stays smooth when scaled or
        // moved.
        font.setUseIntegerPositions(false);

        // findRegion returns null for a name absent from the atlas, so a missing region leaves a
        // null field instead of raising an error here.
        logoAppNameRegion = uiAtlas.findRegion("logo_app_name");
        logoIconRegion = uiAtlas.findRegion("logo_icon");
        menuLogoRegion = uiAtlas.findRegion("logo_menu");

        aboutTitleRegion = uiAtlas.findRegion("title_about");
        mainTitleRegion = uiAtlas.findRegion("title_main");
        myWorksTitleRegion = uiAtlas.findRegion("title_my_works");
        thankYouTitleRegion = uiAtlas.findRegion("title_thank_you");
        saveAndShareTitleRegion = uiAtlas.findRegion("title_save_and_share");
        backgroundTitleRegion = uiAtlas.findRegion("title_background");
        saveTitleRegion = uiAtlas.findRegion("title_save");
        savePhotoTitleRegion = uiAtlas.findRegion("title_save_photo");

        categoryPanelRegion = ui2Atlas.findRegion("panel_category_grad");

        // decryptString swallows failures, so a missing or undecryptable file still reaches parse.
        jsonConfig = (new JsonReader()).parse(
                decryptString("m3tig.chl")
        );

        // Must come after the font is created, because several styles copy the font reference when
        // they are built.
        buildSkin();

        // Runs after buildSkin because it needs skin; every region it visits gets a drawable
        // registered by getDrawable if it had none yet.
        scalePatches(uiAtlas);
        scalePatches(ui2Atlas);
    }

    /**
     * Resizes each nine-patch drawable from the atlas to an absolute target of 0.36 × scaleY × the
     * region's pixel size. Because the factor divides by the patch's current total size, calling
     * this again does not compound the scaling.
     */
    public void scalePatches(TextureAtlas atlas)
    {
        if (atlas == null) return;

        for (TextureAtlas.AtlasRegion region : atlas.getRegions())
        {
            // getDrawable builds and caches a drawable for the name when needed, so the call on
            // the next line returns that same object.
            if (skin.getDrawable(region.name) == null) continue;

            Drawable d = skin.getDrawable(region.name);

            // Plain and sprite regions are skipped; only regions packed with split data become
            // NinePatchDrawables.
            if (!(d instanceof NinePatchDrawable)) continue;

            NinePatch patch = ((NinePatchDrawable) d).getPatch();

            // Both axes use scaleY, so the patch keeps its aspect ratio. For example, with scaleY
            // 2.4 (a screen 1920 high), a 100x40 region becomes 86.4x34.56.
            patch.scale(
                    1.0f * (0.36f * ScreenScale.scaleY * region.getRegionWidth()) / patch.getTotalWidth(),
                    1.0f * (0.36f * ScreenScale.scaleY * region.getRegionHeight()) / patch.getTotalHeight()
            );
        }
    }
}
