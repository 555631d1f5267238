/*
 * Base record for a stored game result, carrying an id, a display name and a drawable resource id
 * shown as its picture.
 */
package com.sysato.frenchie.Db.Entity;

public class GameResult {
    int Id;
    String Name;
    int ImageId;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getImageId() {
        return ImageId;
    }

    public void setImageId(int imageId) {
        ImageId = imageId;
    }
}
