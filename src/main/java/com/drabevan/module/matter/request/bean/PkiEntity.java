/*
 * Models a certificate-lookup response as a nested bean tree: PkiEntity holds one
 * ApprovedCertificate, which holds a subject, a subjectKeyId and a list of Cert entries, each of
 * which may carry a list of Approvals. Every level is a mutable bean whose getters and setters
 * read and write fields directly. The lists the getters return are therefore the live objects, and
 * edits made through them change this tree. Any level may be null, so walking from the top down
 * needs a null test at each step.
 */
package com.drabevan.module.matter.request.bean;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class PkiEntity {

    /**
     * The field holds a single ApprovedCertificate, not a collection.
     */
    @Nullable private ApprovedCertificate approvedCertificates;

    @Nullable
    public final ApprovedCertificate getApprovedCertificates() {
        return this.approvedCertificates;
    }

    public final void setApprovedCertificates(@Nullable ApprovedCertificate approvedCertificates) {
        this.approvedCertificates = approvedCertificates;
    }

    public static final class ApprovedCertificate {

        /**
         * Declared as the concrete ArrayList type, so setCerts accepts only an ArrayList. Null
         * means no list was set, which is distinct from an empty list.
         */
        @Nullable private ArrayList<Cert> certs;

        @Nullable private String subject;

        @Nullable private String subjectKeyId;

        @Nullable
        public final ArrayList<Cert> getCerts() {
            return this.certs;
        }

        @Nullable
        public final String getSubject() {
            return this.subject;
        }

        @Nullable
        public final String getSubjectKeyId() {
            return this.subjectKeyId;
        }

        public final void setCerts(@Nullable ArrayList<Cert> certs) {
            this.certs = certs;
        }

        public final void setSubject(@Nullable String subject) {
            this.subject = subject;
        }

        public final void setSubjectKeyId(@Nullable String subjectKeyId) {
            this.subjectKeyId = subjectKeyId;
        }
    }

    /**
     * One certificate entry holding its key identifiers, issuer, owner, serial number, and the
     * subject and key id of its root, plus an optional list of approvals.
     */
    public static final class Cert {

        @Nullable private ArrayList<PkiEntity.Approvals> approvals;

        @Nullable private String authorityKeyId;

        /**
         * Starts true for any Cert made through its constructor, so a Cert counts as a root until
         * setRoot(false), or a deserializer writing this field, clears it.
         */
        private boolean isRoot = true;

        @Nullable private String issuer;

        @Nullable private String owner;

        @Nullable private String pemCert;

        @Nullable private String rootSubject;

        @Nullable private String rootSubjectKeyId;

        @Nullable private String serialNumber;

        @Nullable private String subject;

        @Nullable private String subjectKeyId;

        @Nullable
        public final ArrayList<PkiEntity.Approvals> getApprovals() {
            return this.approvals;
        }

        @Nullable
        public final String getAuthorityKeyId() {
            return this.authorityKeyId;
        }

        @Nullable
        public final String getIssuer() {
            return this.issuer;
        }

        @Nullable
        public final String getOwner() {
            return this.owner;
        }

        @Nullable
        public final String getPemCert() {
            return this.pemCert;
        }

        @Nullable
        public final String getRootSubject() {
            return this.rootSubject;
        }

        @Nullable
        public final String getRootSubjectKeyId() {
            return this.rootSubjectKeyId;
        }

        @Nullable
        public final String getSerialNumber() {
            return this.serialNumber;
        }

        @Nullable
        public final String getSubject() {
            return this.subject;
        }

        @Nullable
        public final String getSubjectKeyId() {
            return this.subjectKeyId;
        }

        /**
         * The getter is isRoot() and the setter is setRoot, so bean-property tools see a property
         * named root, while field-based serializers see the field name isRoot.
         */
        public final boolean isRoot() {
            return this.isRoot;
        }

        public final void setApprovals(@Nullable ArrayList<PkiEntity.Approvals> approvals) {
            this.approvals = approvals;
        }

        public final void setAuthorityKeyId(@Nullable String authorityKeyId) {
            this.authorityKeyId = authorityKeyId;
        }

        public final void setIssuer(@Nullable String issuer) {
            this.issuer = issuer;
        }

        public final void setOwner(@Nullable String owner) {
            this.owner = owner;
        }

        public final void setPemCert(@Nullable String pemCert) {
            this.pemCert = pemCert;
        }

        public final void setRoot(boolean isRoot) {
            this.isRoot = isRoot;
        }

        public final void setRootSubject(@Nullable String rootSubject) {
            this.rootSubject = rootSubject;
        }

        public final void setRootSubjectKeyId(@Nullable String rootSubjectKeyId) {
            this.rootSubjectKeyId = rootSubjectKeyId;
        }

        public final void setSerialNumber(@Nullable String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public final void setSubject(@Nullable String subject) {
            this.subject = subject;
        }

        public final void setSubjectKeyId(@Nullable String subjectKeyId) {
            this.subjectKeyId = subjectKeyId;
        }
    }

    /**
     * One approval record made of three free-form strings. time is kept as text and never parsed
     * here, so ordering or comparing times is left to the caller.
     */
    public static final class Approvals {

        @Nullable private String address;

        @Nullable private String info;

        @Nullable private String time;

        @Nullable
        public final String getAddress() {
            return this.address;
        }

        @Nullable
        public final String getInfo() {
            return this.info;
        }

        @Nullable
        public final String getTime() {
            return this.time;
        }

        public final void setAddress(@Nullable String address) {
            this.address = address;
        }

        public final void setInfo(@Nullable String info) {
            this.info = info;
        }

        public final void setTime(@Nullable String time) {
            this.time = time;
        }
    }
}
