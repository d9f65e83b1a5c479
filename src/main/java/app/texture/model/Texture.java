/*
 * Holds one texture's data. Gson reads it from JSON under the SerializedName keys, TextureDaoImpl
 * stores it, and Android components pass it between them as a Parcelable.
 */
package app.texture.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Texture implements Parcelable {

    /*
    * Database id
    * */
    public transient long id;

    @SerializedName("preview")
    public ArrayList<String> preview;

    @SerializedName("name")
    public String name;

    @SerializedName("img")
    public String image;

    @SerializedName("description")
    public String description;

    @SerializedName("res")
    public String resource;

    public Texture(long id, ArrayList<String> preview, String name, String image, String description, String resource){
        this.id = id; this.preview = preview; this.name = name;
        this.image = image; this.description = description; this.resource = resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // id is not written, so a Texture rebuilt from a Parcel has id 0. The write order here
        // must match the read order in Texture(Parcel).
        parcel.writeStringList(preview);
        parcel.writeString(name);
        parcel.writeString(image);
        parcel.writeString(description);
        parcel.writeString(resource);
    }

    public Texture(Parcel in) {
        this.preview = in.createStringArrayList();
        this.name = in.readString();
        this.image = in.readString();
        this.description = in.readString();
        this.resource = in.readString();
    }

    /**
     * Parcelable requires this so Android can rebuild Textures, and arrays of them, from a Parcel.
     */
    public static final Creator<Texture> CREATOR = new Creator<Texture>() {
        @Override
        public Texture createFromParcel(Parcel in) {
            return new Texture(in);
        }

        @Override
        public Texture[] newArray(int size) {
            return new Texture[size];
        }
    };
}
