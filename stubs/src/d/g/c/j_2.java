// Stand-in for the Gson facade: hands on to the real Gson, naming fields by their c_2 annotation.
package d.g.c;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonWriter;

import d.g.c.b0.c_2;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;

public class j_2 {
    private final Gson gson = new GsonBuilder()
            .setFieldNamingStrategy(f -> f.isAnnotationPresent(c_2.class) ? f.getAnnotation(c_2.class).value() : f.getName())
            .create();

    public JsonWriter a(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void a(JsonElement value, JsonWriter writer) throws IOException {
        gson.toJson(value, writer);
        writer.flush();
    }

    public void a(Object value, Type type, JsonWriter writer) throws IOException {
        gson.toJson(value, type, writer);
        writer.flush();
    }

    public <T> T a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
