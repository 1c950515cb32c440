// Local server stand-in: the TLS certificate and key of the local servers (self-signed, for 127.0.0.1).
package server;

/**
 * The stand-in's own self-signed certificate (P-256, CN and subjectAltName 127.0.0.1) and its
 * PKCS#8 key, as PEM.
 */
final class ServerTls {
    static final String CERTIFICATE =
            "-----BEGIN CERTIFICATE-----\n" +
            "MIIBnDCCAUGgAwIBAgIUV0qAXS2myWFk+F6LXIUqf7zxOH0wCgYIKoZIzj0EAwIw\n" +
            "FDESMBAGA1UEAwwJMTI3LjAuMC4xMCAXDTI2MTIxNzAzMzczOVoYDzIxMjYxMTIz\n" +
            "MDMzNzM5WjAUMRIwEAYDVQQDDAkxMjcuMC4wLjEwWTATBgcqhkjOPQIBBggqhkjO\n" +
            "PQMBBwNCAAS+fFW5V8wOb+C2Zu5evuZQYekP7m3VCqcq1cKrLXHnQYryVQquHiuM\n" +
            "qiH1hAj9+A+nIBWVGp9DS9upyZr4SyUSo28wbTAdBgNVHQ4EFgQU0mN4RZKTJVvW\n" +
            "zEOzpcEFCnmZdE4wHwYDVR0jBBgwFoAU0mN4RZKTJVvWzEOzpcEFCnmZdE4wDwYD\n" +
            "VR0TAQH/BAUwAwEB/zAaBgNVHREEEzARhwR/AAABgglsb2NhbGhvc3QwCgYIKoZI\n" +
            "zj0EAwIDSQAwRgIhAPw/MA96yAkaLZ4z9U4Q+xca+f9cDMVyO2Hpkxi7j2nPAiEA\n" +
            "30uFg8KkJ7mi6t70xywZUniau5GQ3Sw81+dt74XUb1Y=\n" +
            "-----END CERTIFICATE-----\n";

    static final String PRIVATE_KEY =
            "-----BEGIN PRIVATE KEY-----\n" +
            "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQghMpjdK2EsIqeiu2z\n" +
            "pakEDvKXhoGl2rk4mq2eTE+xPZ6hRANCAAS+fFW5V8wOb+C2Zu5evuZQYekP7m3V\n" +
            "Cqcq1cKrLXHnQYryVQquHiuMqiH1hAj9+A+nIBWVGp9DS9upyZr4SyUS\n" +
            "-----END PRIVATE KEY-----\n";

    private ServerTls() {
    }
}
