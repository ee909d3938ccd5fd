// Stand-in for ExoPlayer 2.8-2.10 AudioAttributes: content type and usage, handed on as android.media.AudioAttributes.
package com.google.android.exoplayer2.audio;

public final class AudioAttributes {
    private final android.media.AudioAttributes platformAttributes;

    private AudioAttributes(android.media.AudioAttributes platformAttributes) {
        this.platformAttributes = platformAttributes;
    }

    public android.media.AudioAttributes getPlatformAttributes() {
        return platformAttributes;
    }

    public static final class Builder {
        private final android.media.AudioAttributes.Builder builder = new android.media.AudioAttributes.Builder();

        public Builder setContentType(int contentType) {
            builder.setContentType(contentType);
            return this;
        }

        public Builder setUsage(int usage) {
            builder.setUsage(usage);
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(builder.build());
        }
    }
}
