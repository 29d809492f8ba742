package com.garvenex.taller.domain.port;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface OCRSolution {

    /**
     * The plate read from the image, or an empty string when none is found.
     */
    String checkPlate(File file, String country) throws IOException;

    String checkPlate(InputStream inputStream, String country) throws IOException;
}
