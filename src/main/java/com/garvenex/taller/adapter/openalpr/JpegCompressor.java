package com.garvenex.taller.adapter.openalpr;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.inject.Inject;

/**
 * Image compressor.
 * Re-encodes an image as JPEG with reduced quality.
 */
class JpegCompressor {
    /**
     * Compression quality in the 0.0 to 1.0 range ImageWriteParam accepts; 0.5 sits midway between
     * smallest file and best image.
     */
    private static float QUALITY = 0.5f;

    @Inject
    private Logger logger;

    /**
     * Reads any format ImageIO can decode and re-encodes it as JPEG at QUALITY. An IOException,
     * also raised for data no reader can decode, is logged and turned into an empty Optional. The
     * input stream is not closed here; the caller keeps it.
     */
    Optional<InputStream> compress(InputStream inputStream) {
        try (ByteArrayOutputStream os = new ByteArrayOutputStream();
             ImageOutputStream imageOutputStream = ImageIO.createImageOutputStream(os)) {
                BufferedImage image = ImageIO.read(inputStream);
                if (image == null) {
                    throw new IOException("No reader can decode the image.");
                }
                ImageWriter writer = getImageWriter(imageOutputStream);
                writer.write(null, new IIOImage(image, null, null), createImageWriteParams(writer));
                writer.dispose();
                byte[] result = os.toByteArray();
                logger.log(Level.SEVERE, "After compress: " + result.length);
                return Optional.of(new ByteArrayInputStream(result));

        } catch (IOException ioException) {
            logger.log(Level.SEVERE, "Unable to compress image.", ioException);
        }
        return Optional.empty();
    }

    private ImageWriter getImageWriter(ImageOutputStream imageOutputStream) throws IOException {
        // The first registered JPEG writer is used. If none exists, the IOException is caught in
        // compress and yields an empty Optional.
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpg");
        if (!writers.hasNext()) {
            throw new IOException("No writers found");
        }
        ImageWriter imageWriter = writers.next();
        // The writer must have its output set before write is called.
        imageWriter.setOutput(imageOutputStream);
        return imageWriter;
    }

    private ImageWriteParam createImageWriteParams(ImageWriter writer) {
        ImageWriteParam param = writer.getDefaultWriteParam();
        // setCompressionQuality throws IllegalStateException unless the mode is MODE_EXPLICIT, so
        // this must come first.
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality(QUALITY);
        return param;
    }
}
