package com.talveno.doctor.retrofit;

import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FileConverterFactory extends Converter.Factory {
    private static final String TAG = "FileConverterFactory";

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {

        Log.d(TAG, "annotation size " + parameterAnnotations.length);
        boolean anyIsFile = false;
        for (Annotation it : parameterAnnotations) {
            Log.d(TAG, "annotation " + it + ", type " + it.annotationType().getCanonicalName());
            if (it instanceof IsFile) {
                anyIsFile = true;
            }
            // Stops scanning at the first IsFile annotation.
            if (anyIsFile) {
                break;
            }
        }
        if (anyIsFile) {
            return new Converter<File, RequestBody>() {
                @Override
                public RequestBody convert(File file) throws IOException {
                    return new FilenameRequestBody(RequestBody.create(okhttp3.MediaType.parse(getMimeType(file.
                            getName(), "image/*")),
                            file), file.getName());
                }
            };
        }
        // Returning null for unannotated parameters lets Retrofit ask the next converter factory.
        return null;
    }

    /**
     * For "scan.pdf" the extension is "pdf", and the platform map's type for it replaces the
     * default. An extension with no known type keeps defaultMime.
     */
    public static String getMimeType(String url, String defaultMime) {
        String type = defaultMime;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mime != null) {
                type = mime;
            }
        }
        return type;
    }


    /**
     * RUNTIME retention is required because the factory finds the annotation with instanceof on
     * runtime annotations.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface IsFile {
    }

    /**
     * Forwards the type and content to the wrapped body and adds only the filename, which a plain
     * RequestBody does not keep.
     */
    static class FilenameRequestBody extends RequestBody {

        private RequestBody delegate;
        private String filename;

        public FilenameRequestBody(RequestBody delegate, String filename) {
            this.delegate = delegate;
            this.filename = filename;
        }

        public String getFilename() {
            return filename;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            delegate.writeTo(sink);
        }
    }
}
