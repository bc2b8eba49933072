// Replacement for the image cropper's CropImage, which no registry here serves: only the result
// type that menu_croping reads from a crop activity's answer.
package com.theartofdev.edmodo.cropper;

public final class CropImage {

    public static class ActivityResult {
    }
}
