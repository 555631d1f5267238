/*
 * Pairs each difficulty level with an integer code; getValue finds the level by a linear scan over
 * the constants and returns null when no code matches.
 */
package com.sysato.frenchie.Db.Entity;

public enum Difficulty {
    EASY (1),
    HARD (2);

    private int id;

    Difficulty(int Id) {
        id = Id;
    }

    public int getID(){
        return id;
    }

    public static Difficulty getValue(int value)
    {
        for(Difficulty d : values())
        {
            if(d.getID() == value) return d;
        }
        return null;
    }
}
