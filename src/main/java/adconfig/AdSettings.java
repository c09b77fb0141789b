package adconfig;

/**
 * Settings handed to an ad callback.
 */
public class AdSettings {
}
