// Stand-in for the platform's file server: a folder.
package kd.bos.fileservice;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

public class FileService {

    private final Path dir = Paths.get(System.getProperty("fileserver.dir",
            System.getProperty("java.io.tmpdir") + "/fileserver"));

    public String upload(String name, InputStream in) throws IOException {
        Path file = dir.resolve(UUID.randomUUID().toString()).resolve(name);
        Files.createDirectories(file.getParent());
        Files.copy(in, file);
        in.close();
        return file.toUri().toString();
    }

    public InputStream getInputStream(String url) throws IOException {
        return Files.newInputStream(Paths.get(URI.create(url)));
    }
}
