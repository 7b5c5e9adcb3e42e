package android.app.wallpaper;

/**
 * Stand-in for the host: Robolectric 4.18.1's ShadowWallpaperManager names this API 36 class,
 * which the SDK 35 android-all jar lacks, so WallpaperManager could not load under the tests
 * without it. Empty: nothing in the app uses it.
 */
public final class WallpaperDescription {
}
