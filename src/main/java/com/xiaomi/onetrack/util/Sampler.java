/*
 * Holds the experiment id an event is sampled under; it is set once at construction and cannot
 * change.
 */
package com.xiaomi.onetrack.util;

/** Experiment sampling of an event. */
public class Sampler {
    private final String experimentId;

    public Sampler(String experimentId) {
        this.experimentId = experimentId;
    }

    public String getExperimentId() {
        return experimentId;
    }
}
