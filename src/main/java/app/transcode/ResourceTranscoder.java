package app.transcode;

import h3.ResourceRequestOptions;

import j3.Resource;

/**
 * Turns a resource of type Z into a new resource of type R.
 */
public interface ResourceTranscoder<Z, R> {
	public Resource<R> transcode(Resource<Z> toTranscode, ResourceRequestOptions options);
}
