/*
 * Describes one file to upload for a registered member: its key, size, photo type, name and
 * extension, with image metadata supplied as JSON text.
 */
package org.talnozo.self_registration.data;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadFile {

  public String registeredMemberId;
  public String originalKey;
  public long fileSize;
  public String photoType;
  public String fileName;
  public String fileExtension;
  public JSONObject imageMetadata;

  public UploadFile(String registeredMemberId, String originalKey, long fileSize, String photoType, String fileName, String fileExtension, String imageMetadata) {
    // Invalid JSON is reported by printStackTrace and leaves imageMetadata null. The other fields
    // are still assigned.
    try {
      this.imageMetadata = new JSONObject(imageMetadata);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    this.registeredMemberId = registeredMemberId;
    this.originalKey = originalKey;
    this.fileSize = fileSize;
    this.photoType = photoType;
    this.fileName = fileName;
    this.fileExtension = fileExtension;
  }
}
