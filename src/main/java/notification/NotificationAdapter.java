/*
 * Adapter with two roles chosen by a constructor argument. As a mapper, kind 1 wraps a list in an
 * iterable source and any other kind filters messages by content type. As a JSON element reader,
 * it builds thread info from an object whatever the kind.
 */
package notification;

import android.util.JsonReader;

import crash.ThreadInfo;

import empty.EmptySource;

import enums.EnumOrdinals;

import functions.Mapper;

import iterables.IterableSource;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import logging.Logging;

import messages.Message;

import reporting.ErrorReporter;

import values.ValueSource;

public final class NotificationAdapter implements JsonReaders.ElementReader, Mapper {
    // Selects which of the two functions this instance performs.
    public final int kind;

    public NotificationAdapter(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                List list = (List) obj;
                // A null list fails at once with a message instead of producing a source over
                // null.
                Objects.requireNonNull(list, "source is null");
                return new IterableSource<>(list);
            default:
                Message message = (Message) obj;
                int type = EnumOrdinals.ordinal(message.getContent().getTypeCase());
                ValueSource result;
                // Only content ordinals 0 to 3 pass. For example, an ordinal of 4 is logged and
                // mapped to the shared empty source, so nothing reaches downstream.
                if (type != 0 && type != 1 && type != 2 && type != 3) {
                    Logging.log("Filtering non-displayable message");
                    result = EmptySource.INSTANCE;
                } else {
                    result = ValueSource.of(message);
                }
                return result;
        }
    }

    @Override
    public final Object readFrom(JsonReader jsonReader) throws IOException {
        ThreadInfo.Builder builder = new ThreadInfo.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int n;
            switch (nextName) {
                case "frames":
                    // Frames are read as an array, with ErrorReporter as the element reader.
                    builder.frames = JsonReaders.readArray(jsonReader, new ErrorReporter());
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    Objects.requireNonNull(nextString, "Null name");
                    builder.name = nextString;
                    break;
                case "importance":
                    n = jsonReader.nextInt();
                    builder.importance = n;
                    break;
                default:
                    // Unknown keys are skipped so the reader stays positioned at the next name.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }
}
