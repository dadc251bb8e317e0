// Stand-in for the Crashlytics kit, which no registry here serves: a crash-reporting service, so it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
