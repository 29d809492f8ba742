/*
 * Reads a plate number from an image stream through OCRSolution, always passing the fixed second
 * argument "eu"; an IOException from the port reaches the caller.
 */
package com.garvenex.taller.usecase;

import com.garvenex.taller.domain.port.OCRSolution;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class PlateRecognition {

    private final OCRSolution ocrSolution;

    @Inject
    public PlateRecognition(OCRSolution ocrSolution) {
        this.ocrSolution = ocrSolution;
    }

    public String recognize(InputStream image) throws IOException {
        return ocrSolution.checkPlate(image, "eu");
    }
}
