// Stand-in for Google Analytics v3's Tracker (served by no registry): one per property id; sends nothing.
package com.google.analytics.tracking.android;

public class Tracker {
}
