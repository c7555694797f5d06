package org.xms.g.utils;

/**
 * An object of the adapter layer that carries one vendor object per environment: the Google/Firebase
 * one (G) and the HMS/AppGallery one (H). Only the slot of the active environment is filled.
 */
public interface XGettable {
    Object getGInstance();

    Object getHInstance();
}
