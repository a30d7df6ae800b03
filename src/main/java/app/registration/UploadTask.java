/*
 * Holds what one photo upload needs and starts it by asking the server for an upload URL. It also
 * offers a static helper that reads a photo's EXIF data into a map. The constructor only stores
 * the two RegistrationApi services, the photo file, its name, a token, a metadata map and a
 * listener, so no network work happens until start is called. start reports loading through the
 * listener and enqueues getUploadUrl on uploadService with an UploadUrlCallback built from this
 * task, which gives that callback the public fields. readExifMetadata needs no instance, so it can
 * run before construction to build a map of the type the metadata parameter takes.
 */
package app.registration;

import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.talnozo.self_registration.data.UploadFile;
import org.talnozo.self_registration.data.response.UploadUrlResponse;

public class UploadTask {
    /**
     * Service whose getUploadUrl request opens the flow in start; it is kept apart from apiService
     * even though both share the RegistrationApi type.
     */
    public final RegistrationApi uploadService;
    public final RegistrationApi apiService;
    public final File photoFile;
    public final String fileName;
    public final String token;
    /**
     * Stored as the reference passed in and not copied, so later changes the caller makes to that
     * map are seen through this field.
     */
    public final Map<String, Object> metadata;
    public final UploadListener listener;
    /**
     * The only non-final field; nothing in this class assigns it, so it stays null until code
     * outside this class sets it.
     */
    public UploadUrlResponse uploadUrlResponse;

    /**
     * Callbacks through which the upload reports back. Within this class only onLoadingChanged is
     * called, with true at the top of start, and false is never passed here, so any later
     * callbacks and the end of the loading state come from outside this class.
     */
    public interface UploadListener {
        void onLoadingChanged(boolean isLoading);
        void onFailure(String message);
        /**
         * Carries an int code plus an Android Bundle of extras, in the same shape as an activity
         * result.
         */
        void onResult(int resultCode, Bundle bundle);
        void onFileReady(UploadFile uploadFile);
    }

    /**
     * Only assigns fields, with no null checks or copies; listener and uploadService must be
     * non-null, because start dereferences both straight away.
     */
    public UploadTask(RegistrationApi uploadService, RegistrationApi apiService, File photoFile, String fileName, String token, Map<String,Object> metadata, UploadListener listener) {
        this.uploadService = uploadService;
        this.apiService = apiService;
        this.photoFile = photoFile;
        this.fileName = fileName;
        this.listener = listener;
        this.token = token;
        this.metadata = metadata;
    }

    public void start() {
        // Loading is signalled before the request is queued, so the listener is already in the
        // loading state when a response arrives.
        listener.onLoadingChanged(true);
        // The call is queued rather than run here, so start returns at once; passing this lets the
        // callback reach the file, name, token, metadata and listener. Each call to start queues a
        // new request.
        uploadService.getUploadUrl().enqueue(new UploadUrlCallback(this));
    }

    /**
     * Reads the file's EXIF header once and copies a fixed set of values into a new map keyed by
     * readable labels. On success every key is present, and tags the file lacks map to null. Any
     * exception is swallowed, so the result is never null, but it may be empty or hold only some
     * keys.
     */
    public static Map<String,Object> readExifMetadata(File file) {
        // Created before the try so that, if opening the file throws, the method still returns an
        // empty map instead of null.
        Map<String, Object> tags = new HashMap<>();
        try {
            // The constructor parses the file's EXIF data; if the file cannot be opened or parsed
            // it throws, and control jumps to the catch with no entries added.
            androidx.exifinterface.media.ExifInterface exif = new androidx.exifinterface.media.ExifInterface(file);
            tags = new HashMap<>();
            // A file without altitude data yields the given default, so a missing altitude shows
            // up in the map as -1.0 rather than null.
            tags.put("Altitude", exif.getAltitude(-1.0));
            // Holds a two-element double array of latitude and longitude in signed decimal
            // degrees, or null when the GPS position tags are absent or unusable.
            tags.put("LatLong", exif.getLatLong());
            // Stored exactly as returned by the library; it combines the GPS date stamp and time
            // stamp tags into a single time value.
            tags.put("GpsDateTime", exif.getGpsDateTime());
            // From here on, keys follow the TAG_ constant naming, but each value is the raw string
            // returned by getAttribute for the named tag. An absent tag gives null, and HashMap
            // keeps null values, so the key is still present.
            tags.put("TAG_EXIF_VERSION", exif.getAttribute("ExifVersion"));
            tags.put("TAG_APERTURE_VALUE", exif.getAttribute("ApertureValue"));
            tags.put("TAG_ARTIST", exif.getAttribute("Artist"));
            tags.put("TAG_BITS_PER_SAMPLE", exif.getAttribute("BitsPerSample"));
            tags.put("TAG_BODY_SERIAL_NUMBER", exif.getAttribute("BodySerialNumber"));
            tags.put("TAG_BRIGHTNESS_VALUE", exif.getAttribute("BrightnessValue"));
            tags.put("TAG_CAMERA_OWNER_NAME", exif.getAttribute("CameraOwnerName"));
            tags.put("TAG_CFA_PATTERN", exif.getAttribute("CFAPattern"));
            tags.put("TAG_COMPONENTS_CONFIGURATION", exif.getAttribute("ComponentsConfiguration"));
            tags.put("TAG_CONTRAST", exif.getAttribute("Contrast"));
            tags.put("TAG_COPYRIGHT", exif.getAttribute("Copyright"));
            tags.put("TAG_DNG_VERSION", exif.getAttribute("DNGVersion"));
            tags.put("TAG_DEVICE_SETTING_DESCRIPTION", exif.getAttribute("DeviceSettingDescription"));
            tags.put("TAG_DIGITAL_ZOOM_RATIO", exif.getAttribute("DigitalZoomRatio"));
            tags.put("TAG_EXPOSURE_BIAS_VALUE", exif.getAttribute("ExposureBiasValue"));
            tags.put("TAG_EXPOSURE_INDEX", exif.getAttribute("ExposureIndex"));
            tags.put("TAG_EXPOSURE_MODE", exif.getAttribute("ExposureMode"));
            tags.put("TAG_EXPOSURE_PROGRAM", exif.getAttribute("ExposureProgram"));
            tags.put("TAG_EXPOSURE_TIME", exif.getAttribute("ExposureTime"));
            tags.put("TAG_F_NUMBER", exif.getAttribute("FNumber"));
            // From here the GPS tags are stored as raw strings, unlike the processed LatLong and
            // Altitude entries above; hemisphere and unit sit in the separate Ref entries.
            tags.put("TAG_GPS_AREA_INFORMATION", exif.getAttribute("GPSAreaInformation"));
            tags.put("TAG_COLOR_SPACE", exif.getAttribute("ColorSpace"));
            tags.put("TAG_COMPRESSED_BITS_PER_PIXEL", exif.getAttribute("CompressedBitsPerPixel"));
            tags.put("TAG_COMPRESSION", exif.getAttribute("Compression"));
            tags.put("TAG_CUSTOM_RENDERED", exif.getAttribute("CustomRendered"));
            tags.put("TAG_DATETIME", exif.getAttribute("DateTime"));
            tags.put("TAG_DATETIME_DIGITIZED", exif.getAttribute("DateTimeDigitized"));
            tags.put("TAG_DATETIME_ORIGINAL", exif.getAttribute("DateTimeOriginal"));
            tags.put("TAG_DEFAULT_CROP_SIZE", exif.getAttribute("DefaultCropSize"));
            tags.put("TAG_FILE_SOURCE", exif.getAttribute("FileSource"));
            tags.put("TAG_FLASH", exif.getAttribute("Flash"));
            tags.put("TAG_FLASHPIX_VERSION", exif.getAttribute("FlashpixVersion"));
            tags.put("TAG_FLASH_ENERGY", exif.getAttribute("FlashEnergy"));
            tags.put("TAG_FOCAL_LENGTH", exif.getAttribute("FocalLength"));
            tags.put("TAG_FOCAL_LENGTH_IN_35MM_FILM", exif.getAttribute("FocalLengthIn35mmFilm"));
            tags.put("TAG_FOCAL_PLANE_RESOLUTION_UNIT", exif.getAttribute("FocalPlaneResolutionUnit"));
            tags.put("TAG_FOCAL_PLANE_X_RESOLUTION", exif.getAttribute("FocalPlaneXResolution"));
            tags.put("TAG_FOCAL_PLANE_Y_RESOLUTION", exif.getAttribute("FocalPlaneYResolution"));
            tags.put("TAG_GAIN_CONTROL", exif.getAttribute("GainControl"));
            tags.put("TAG_GPS_ALTITUDE", exif.getAttribute("GPSAltitude"));
            tags.put("TAG_GPS_ALTITUDE_REF", exif.getAttribute("GPSAltitudeRef"));
            tags.put("TAG_GPS_DATESTAMP", exif.getAttribute("GPSDateStamp"));
            tags.put("TAG_GPS_DEST_BEARING", exif.getAttribute("GPSDestBearing"));
            tags.put("TAG_GPS_DEST_BEARING_REF", exif.getAttribute("GPSDestBearingRef"));
            tags.put("TAG_GPS_DEST_DISTANCE", exif.getAttribute("GPSDestDistance"));
            tags.put("TAG_GPS_DEST_DISTANCE_REF", exif.getAttribute("GPSDestDistanceRef"));
            tags.put("TAG_GPS_DEST_LATITUDE", exif.getAttribute("GPSDestLatitude"));
            tags.put("TAG_GPS_DEST_LATITUDE_REF", exif.getAttribute("GPSDestLatitudeRef"));
            tags.put("TAG_GPS_DEST_LONGITUDE", exif.getAttribute("GPSDestLongitude"));
            tags.put("TAG_GPS_DEST_LONGITUDE_REF", exif.getAttribute("GPSDestLongitudeRef"));
            tags.put("TAG_GPS_DIFFERENTIAL", exif.getAttribute("GPSDifferential"));
            tags.put("TAG_GPS_DOP", exif.getAttribute("GPSDOP"));
            tags.put("TAG_GPS_IMG_DIRECTION", exif.getAttribute("GPSImgDirection"));
            tags.put("TAG_GPS_IMG_DIRECTION_REF", exif.getAttribute("GPSImgDirectionRef"));
            // Raw latitude is a string of degree, minute and second rationals, and the sign comes
            // only from the matching GPSLatitudeRef entry; LatLong above already combines the two
            // into one signed number.
            tags.put("TAG_GPS_LATITUDE", exif.getAttribute("GPSLatitude"));
            tags.put("TAG_GPS_LATITUDE_REF", exif.getAttribute("GPSLatitudeRef"));
            tags.put("TAG_GPS_LONGITUDE", exif.getAttribute("GPSLongitude"));
            tags.put("TAG_GPS_LONGITUDE_REF", exif.getAttribute("GPSLongitudeRef"));
            tags.put("TAG_GPS_MAP_DATUM", exif.getAttribute("GPSMapDatum"));
            tags.put("TAG_GPS_MEASURE_MODE", exif.getAttribute("GPSMeasureMode"));
            tags.put("TAG_GPS_PROCESSING_METHOD", exif.getAttribute("GPSProcessingMethod"));
            tags.put("TAG_GPS_SATELLITES", exif.getAttribute("GPSSatellites"));
            tags.put("TAG_GPS_SPEED", exif.getAttribute("GPSSpeed"));
            tags.put("TAG_GPS_SPEED_REF", exif.getAttribute("GPSSpeedRef"));
            tags.put("TAG_GPS_STATUS", exif.getAttribute("GPSStatus"));
            tags.put("TAG_GPS_TIMESTAMP", exif.getAttribute("GPSTimeStamp"));
            tags.put("TAG_GPS_TRACK", exif.getAttribute("GPSTrack"));
            tags.put("TAG_GPS_TRACK_REF", exif.getAttribute("GPSTrackRef"));
            tags.put("TAG_GPS_VERSION_ID", exif.getAttribute("GPSVersionID"));
            tags.put("TAG_IMAGE_DESCRIPTION", exif.getAttribute("ImageDescription"));
            tags.put("TAG_IMAGE_LENGTH", exif.getAttribute("ImageLength"));
            tags.put("TAG_IMAGE_UNIQUE_ID", exif.getAttribute("ImageUniqueID"));
            tags.put("TAG_IMAGE_WIDTH", exif.getAttribute("ImageWidth"));
            tags.put("TAG_INTEROPERABILITY_INDEX", exif.getAttribute("InteroperabilityIndex"));
            tags.put("TAG_ISO_SPEED", exif.getAttribute("ISOSpeed"));
            tags.put("TAG_JPEG_INTERCHANGE_FORMAT", exif.getAttribute("JPEGInterchangeFormat"));
            tags.put("TAG_JPEG_INTERCHANGE_FORMAT_LENGTH", exif.getAttribute("JPEGInterchangeFormatLength"));
            tags.put("TAG_LIGHT_SOURCE", exif.getAttribute("LightSource"));
            tags.put("TAG_MAKE", exif.getAttribute("Make"));
            tags.put("TAG_MAKER_NOTE", exif.getAttribute("MakerNote"));
            tags.put("TAG_MAX_APERTURE_VALUE", exif.getAttribute("MaxApertureValue"));
            tags.put("TAG_METERING_MODE", exif.getAttribute("MeteringMode"));
            tags.put("TAG_MODEL", exif.getAttribute("Model"));
            tags.put("TAG_NEW_SUBFILE_TYPE", exif.getAttribute("NewSubfileType"));
            tags.put("TAG_OECF", exif.getAttribute("OECF"));
            // These keys name tags that belong to particular raw camera formats; for files without
            // them the value is null, the same as any other absent tag.
            tags.put("TAG_ORF_ASPECT_FRAME", exif.getAttribute("AspectFrame"));
            tags.put("TAG_ORF_PREVIEW_IMAGE_LENGTH", exif.getAttribute("PreviewImageLength"));
            tags.put("TAG_ORF_PREVIEW_IMAGE_START", exif.getAttribute("PreviewImageStart"));
            tags.put("TAG_ORF_THUMBNAIL_IMAGE", exif.getAttribute("ThumbnailImage"));
            // Stored as the raw string code from the header, so callers must interpret it
            // themselves; it is not applied to the image.
            tags.put("TAG_ORIENTATION", exif.getAttribute("Orientation"));
            tags.put("TAG_PHOTOMETRIC_INTERPRETATION", exif.getAttribute("PhotometricInterpretation"));
            tags.put("TAG_PIXEL_X_DIMENSION", exif.getAttribute("PixelXDimension"));
            tags.put("TAG_PIXEL_Y_DIMENSION", exif.getAttribute("PixelYDimension"));
            tags.put("TAG_PLANAR_CONFIGURATION", exif.getAttribute("PlanarConfiguration"));
            tags.put("TAG_PRIMARY_CHROMATICITIES", exif.getAttribute("PrimaryChromaticities"));
            tags.put("TAG_REFERENCE_BLACK_WHITE", exif.getAttribute("ReferenceBlackWhite"));
            tags.put("TAG_RELATED_SOUND_FILE", exif.getAttribute("RelatedSoundFile"));
            tags.put("TAG_RESOLUTION_UNIT", exif.getAttribute("ResolutionUnit"));
            tags.put("TAG_ROWS_PER_STRIP", exif.getAttribute("RowsPerStrip"));
            // Same RW2 raw-format group as the border entries below, each null when the file does
            // not carry it.
            tags.put("TAG_RW2_ISO", exif.getAttribute("ISO"));
            tags.put("TAG_RW2_JPG_FROM_RAW", exif.getAttribute("JpgFromRaw"));
            tags.put("TAG_RW2_SENSOR_BOTTOM_BORDER", exif.getAttribute("SensorBottomBorder"));
            tags.put("TAG_RW2_SENSOR_LEFT_BORDER", exif.getAttribute("SensorLeftBorder"));
            tags.put("TAG_RW2_SENSOR_RIGHT_BORDER", exif.getAttribute("SensorRightBorder"));
            tags.put("TAG_RW2_SENSOR_TOP_BORDER", exif.getAttribute("SensorTopBorder"));
            tags.put("TAG_SAMPLES_PER_PIXEL", exif.getAttribute("SamplesPerPixel"));
            tags.put("TAG_SATURATION", exif.getAttribute("Saturation"));
            tags.put("TAG_SCENE_CAPTURE_TYPE", exif.getAttribute("SceneCaptureType"));
            tags.put("TAG_SCENE_TYPE", exif.getAttribute("SceneType"));
            tags.put("TAG_SENSING_METHOD", exif.getAttribute("SensingMethod"));
            tags.put("TAG_SHARPNESS", exif.getAttribute("Sharpness"));
            tags.put("TAG_SHUTTER_SPEED_VALUE", exif.getAttribute("ShutterSpeedValue"));
            tags.put("TAG_SOFTWARE", exif.getAttribute("Software"));
            tags.put("TAG_SPATIAL_FREQUENCY_RESPONSE", exif.getAttribute("SpatialFrequencyResponse"));
            tags.put("TAG_SPECTRAL_SENSITIVITY", exif.getAttribute("SpectralSensitivity"));
            tags.put("TAG_STRIP_BYTE_COUNTS", exif.getAttribute("StripByteCounts"));
            tags.put("TAG_STRIP_OFFSETS", exif.getAttribute("StripOffsets"));
            tags.put("TAG_SUBFILE_TYPE", exif.getAttribute("SubfileType"));
            tags.put("TAG_SUBJECT_AREA", exif.getAttribute("SubjectArea"));
            tags.put("TAG_SUBJECT_DISTANCE", exif.getAttribute("SubjectDistance"));
            tags.put("TAG_SUBJECT_DISTANCE_RANGE", exif.getAttribute("SubjectDistanceRange"));
            tags.put("TAG_SUBJECT_LOCATION", exif.getAttribute("SubjectLocation"));
            tags.put("TAG_TRANSFER_FUNCTION", exif.getAttribute("TransferFunction"));
            tags.put("TAG_USER_COMMENT", exif.getAttribute("UserComment"));
            tags.put("TAG_WHITE_BALANCE", exif.getAttribute("WhiteBalance"));
            tags.put("TAG_WHITE_POINT", exif.getAttribute("WhitePoint"));
            tags.put("TAG_XMP", exif.getAttribute("Xmp"));
            // Resolution values come back as rational strings, with their unit held in the
            // TAG_RESOLUTION_UNIT entry.
            tags.put("TAG_X_RESOLUTION", exif.getAttribute("XResolution"));
            tags.put("TAG_Y_CB_CR_COEFFICIENTS", exif.getAttribute("YCbCrCoefficients"));
            tags.put("TAG_Y_CB_CR_POSITIONING", exif.getAttribute("YCbCrPositioning"));
            tags.put("TAG_Y_CB_CR_SUB_SAMPLING", exif.getAttribute("YCbCrSubSampling"));
            tags.put("TAG_Y_RESOLUTION", exif.getAttribute("YResolution"));
        } catch (Exception e) {
            // The failure is only printed, and execution falls through to the return. If a getter
            // throws partway through, the entries added before it remain, so the caller may get a
            // partial map.
            e.printStackTrace();
        }
        // Never null: this is either the empty map from the start or the map filled inside the
        // try.
        return tags;
    }
}
