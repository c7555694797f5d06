// Stand-in for EasyImage (not served by Maven Central): its MediaSource under the obfuscated name pq.f_2.
package pq;

public enum f_2 { GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO, CHOOSER }
