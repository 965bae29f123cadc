package app.config.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class ALiYunUploader {
    public String accessKeySecret;
    public String filePath;
    public String endpoint;
    public String accessKeyId;
    public String bucketName;
    public String objectKey;
    public String fileName;

    public ALiYunUploader() {
    }

    public ALiYunUploader(
            String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeyId(
            String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setBucketName(
            String bucketName) {
        this.bucketName = bucketName;
    }

    public void setFileName(
            String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(
            String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setObjectKey(
            String objectKey) {
        this.objectKey = objectKey;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setAccessKeySecret(
            String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public void setEndpoint(
            String endpoint) {
        this.endpoint = endpoint;
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append(Base64DecryptUtils.decrypt(new byte[]{
                }, 241))
                .append(accessKeyId)
                .append('\'').append(Base64DecryptUtils.decrypt(new byte[]{
                }, 111))
                .append(accessKeySecret)
                .append('\'').append(Base64DecryptUtils.decrypt(new byte[]{
                }, 109))
                .append(bucketName)
                .append('\'').append(Base64DecryptUtils.decrypt(new byte[]{
                }, 62))
                .append(endpoint)
                .append('\'').append(Base64DecryptUtils.decrypt(new byte[]{
                }, 37))
                .append(objectKey)
                .append('\'').append(Base64DecryptUtils.decrypt(new byte[]{
                }, 155))
                .append(filePath)
                .append('\'').append(Base64DecryptUtils.decrypt(new byte[]{
                }, 147))
                .append(fileName)
                .append('\'').append('}')
                .toString();
    }
}
