/*
 * One Gson instance, with adapters for the three identifier types, serves every conversion;
 * saveObject and loadObject are thin calls to its toJson and fromJson.
 */
package com.ralvanex.battleship.gameapi.internal.serializationutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.ralvanex.battleship.gameapi.types.base.GameId;
import com.ralvanex.battleship.gameapi.types.base.SnapshotId;
import com.ralvanex.battleship.gameapi.types.base.UserToken;
import com.ralvanex.battleship.gameapi.utils.TransformUtils;

import java.io.IOException;
import java.util.function.Function;

/**
 * JSON conversion of the request and response data objects: their fields are the wire names, and
 * game ids, snapshot ids and user tokens travel as plain strings.
 */
public class SerializationDeserializationFactory {
    /**
     * Hierarchy registration makes each adapter apply to any implementation of the interface, such
     * as the private value classes TransformUtils builds.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeHierarchyAdapter(GameId.class, valueAdapter(GameId::value, TransformUtils::gameId))
            .registerTypeHierarchyAdapter(SnapshotId.class, valueAdapter(SnapshotId::value, TransformUtils::snapshotId))
            .registerTypeHierarchyAdapter(UserToken.class, valueAdapter(UserToken::value, TransformUtils::userToken))
            .create();

    private static <T> TypeAdapter<T> valueAdapter(final Function<T, String> toValue, final Function<String, T> fromValue) {
        // nullSafe wraps the adapter so that a null identifier is written as JSON null and a JSON
        // null reads back as null, without calling toValue or fromValue.
        return new TypeAdapter<T>() {
            @Override
            public void write(final JsonWriter out, final T object) throws IOException {
                // The identifier goes out as one JSON string: a game id holding abc is written as
                // "abc", not as an object with a value field.
                out.value(toValue.apply(object));
            }

            @Override
            public T read(final JsonReader in) throws IOException {
                // nextString takes a string or a number token and throws on any other, such as an
                // object.
                return fromValue.apply(in.nextString());
            }
        }.nullSafe();
    }

    public String saveObject(final Object object) {
        return gson.toJson(object);
    }

    public <T> T loadObject(final String json, final Class<T> type) {
        // Malformed JSON makes Gson throw JsonSyntaxException.
        return gson.fromJson(json, type);
    }
}
