package CustomView;

import androidx.core.content.FileProvider;

/**
 * The app's own FileProvider (authority "bdxs.fileProvider" in the manifest); camera output and
 * picked avatars are shared through it.
 */
public class MyFileProvider extends FileProvider {
}
