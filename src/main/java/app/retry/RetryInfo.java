/*
 * Immutable holder for a retry delay in milliseconds, generated by AutoValue and parsed from a
 * JSON object.
 */
package app.retry;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.auto.value.AutoValue;

import java.io.IOException;
import java.io.Reader;

@AutoValue
public abstract class RetryInfo {

    /**
     * Scans the top-level object's fields, skipping the others, and returns as soon as
     * nextRequestWaitMillis is found, whether it is a number or a numeric string:
     * {"a":1,"nextRequestWaitMillis":"5000"} gives 5000. A missing field throws IOException; the
     * reader is closed either way.
     */
    public static RetryInfo parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return create(Long.parseLong(jsonReader.nextString()));
                    } else {
                        return create(jsonReader.nextLong());
                    }
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }

    public abstract long getNextRequestWaitMillis();

    static RetryInfo create(long nextRequestWaitMillis) {
        return new AutoValue_RetryInfo(nextRequestWaitMillis);
    }
}
