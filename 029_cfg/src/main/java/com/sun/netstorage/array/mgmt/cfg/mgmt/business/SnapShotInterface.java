package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

/**
 * The SnapShotInterface is the Business Logic interface to a VolumeInterface Object
 */

public interface SnapShotInterface extends VolumeInterface {

     /**
      * Get the parent name for this volume.
      *
      * @return parent name.
      */
     public String getParentName();

      /**
       * Get the parent key for this volume.
       *
       * @return parent key
       */
      public String getParentKey();

      /**
       * Get the repository name for this snapshot.
       *
       * @return repository name.
       */
      public String getRepositoryName();

      /**
       * Get the repository key for this snapshot.
       *
       * @return repository key
       */
      public String getRepositoryKey();

      /**
       * Get how full the repository is, in percent.
       *
       * @return percent full
       */
      public int getPercentFull();

}
