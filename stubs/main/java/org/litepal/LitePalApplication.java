// Replacement for LitePal's LitePalApplication (no registry here serves LitePal): the app's Application base class.
package org.litepal;

import android.app.Application;

/**
 * Empty, unlike LitePal's, which holds the application context for getContext.
 */
public class LitePalApplication extends Application {
}
