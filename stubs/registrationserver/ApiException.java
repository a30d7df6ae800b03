// Stand-in for the registration service (test/start support, not app code): the error a request
// ends in. RegistrationServer turns it into {"data":null,"error":{code,message,type}} with the
// HTTP status equal to code.
package registrationserver;

public class ApiException extends RuntimeException {
    public final int code;
    public final String type;

    public ApiException(int code, String type, String message) {
        super(message);
        this.code = code;
        this.type = type;
    }

    static ApiException missing(String field) {
        return new ApiException(400, "MissingField", "Missing required field: " + field);
    }

    static ApiException notFound(String what, String id) {
        return new ApiException(404, "NotFound", "Unknown " + what + ": " + id);
    }

    static ApiException invalid(String message) {
        return new ApiException(422, "Invalid", message);
    }
}
